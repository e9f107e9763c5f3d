/*
 * Shows the captured signature for confirmation by reading signature.png from the app's private
 * files into an image view. Any failure while opening or decoding shows an error dialog whose
 * button also finishes the host activity. The two buttons act on the static stroke counter in
 * SignatureView: cancel resets it to 0 and submit logs it.
 */
package com.ms.smart.fragment.dev;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.view.SignatureView;

import java.io.FileInputStream;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DevSignAffirmFragment extends BaseFragment {
    private static final String TAG = "DevSignAffirmFragment";
    @ViewInject(R.id.iv_sign)
    private ImageView mIvSign;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sign_affirm, container, false);
        x.view().inject(this, view);
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void init() {
        try {
            // openFileInput reads from the app's internal files directory, so the image must have
            // been saved there under exactly this name.
            FileInputStream fis = getActivity().openFileInput("signature.png");
            mIvSign.setImageBitmap(BitmapFactory.decodeStream(fis));
            fis.close();
        } catch (Exception e) {
            // Any exception, including a missing file, lands here; the dialog's button dismisses
            // it and then closes the whole activity.
            SweetDialogUtil.showError(getActivity(), "操作失败", "签名图片生成失败", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    getActivity().finish();

                }
            });
        }
    }

    @Event(R.id.btn_cancel)
    private void clickCancel(View view) {
        // paintCount is a static field of SignatureView, so this reset is seen by every instance
        // and by clickSubmit.
        SignatureView.paintCount = 0;
    }

    @Event(R.id.btn_submit)
    private void clickSubmit(View view) {
        Log.d(TAG, "签名笔画="+SignatureView.paintCount);
    }
}
