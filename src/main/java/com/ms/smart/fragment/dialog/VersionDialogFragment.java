/*
 * Wraps UpdateDialog in a DialogFragment so the update prompt follows the fragment lifecycle.
 * newInstance stores the state, description, download URL and picture path in the arguments.
 * onCreateDialog rebuilds an UpdateDialog from them and relays its update and cancel callbacks to
 * the listener set by setVersionListenner. dismiss and show are overridden to allow state loss, so
 * the prompt can be shown or removed even after the host has saved its state.
 */
package com.ms.smart.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class VersionDialogFragment extends DialogFragment {
    public static final String VERSION_STATE ="VERSION_STATE" ;
    public static final String VERSION_DETAIL ="VERSION_DETAIL" ;
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";
    public static final String PICTURE_PATH = "PICTURE_PATH";
    private VersionListenner listenner;

    public static VersionDialogFragment newInstance(String state, String detail, String downloadUrl, String path) {
        VersionDialogFragment fragment = new VersionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VERSION_STATE, state);
        bundle.putString(VERSION_DETAIL, detail);
        bundle.putString(DOWNLOAD_URL, downloadUrl);
        bundle.putString(PICTURE_PATH, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String state = getArguments().getString(VERSION_STATE);
        String detail = getArguments().getString(VERSION_DETAIL);
        final String url = getArguments().getString(DOWNLOAD_URL);
        String path = getArguments().getString(PICTURE_PATH);
       // The arguments are passed in UpdateDialog's constructor order (url, picture, state,
       // content), which differs from the order newInstance takes them.
       Dialog dialog = new UpdateDialog(getActivity(),url,path,state,detail);

       ((UpdateDialog) dialog).setVersionUpdateListenner(new UpdateDialog.VersionUpdateListenner() {
           @Override
           public void onCancel() {
               if (listenner != null) {
                   listenner.onCancel();
               }
           }

           @Override
           public void onUpdate(String str) {
               if (listenner != null) {
                   listenner.onUpdate(str);
               }
           }
       });
        return dialog;
    }

    public void setVersionListenner(VersionListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }


    /**
     * Does the work of DialogFragment.show but commits with commitAllowingStateLoss, which avoids
     * the IllegalStateException a plain commit throws once the host has saved its state. The
     * private mDismissed and mShownByMe flags of the direct superclass are set by reflection, as
     * the normal show would set them. If either field is not found, the error is printed and the
     * transaction is still committed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            Field dismissed = this.getClass().getSuperclass()
                    .getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass()
                    .getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();

    }

    public interface VersionListenner {
        void onUpdate(String url);
        void onCancel();
    }

}
