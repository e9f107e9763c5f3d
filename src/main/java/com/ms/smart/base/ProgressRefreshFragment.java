/*
 * Hosts a fragment layout that switches between a progress indicator, a content area and empty,
 * error and exception panels, and wires an optional pull-to-refresh frame. Every public setter
 * first calls ensureContent, which looks up the layout's views once per view lifetime and returns
 * true when they are not yet available; in that case the setter silently does nothing. Subclasses
 * supply their own view through setContentView and hook refresh and retry through
 * onFragmentRefresh and loadData. The BaseViewRefreshInterface callbacks map loading, error and
 * exception reports onto these panels or onto dialogs. onDestroyView clears the cached views so
 * that the next view is resolved afresh.
 */
package com.ms.smart.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.LogOutEvent;
import com.ms.smart.fragment.dialog.ExceptionFragment;
import com.ms.smart.util.Logger;
import com.ms.smart.util.SPUtil;
import com.ms.smart.util.SweetDialogUtil;
import com.orhanobut.hawk.Hawk;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;

public class ProgressRefreshFragment extends BaseFragment implements BaseViewRefreshInterface {

    public static final String TAG = "ProgressFragment";
    /**
     * The subclass's view, placed inside mContentContainer; setContentEmpty, setContentError,
     * setContentSuccess and setContentException throw while it is still null.
     */
    private View mContentView;
    private View mExceptionView;
    private View mErrorView;
    private View mEmptyView;
    private View mProgressContainer;
    private View mContentContainer;
    private View mUploadingContainer;
    /**
     * True when the content container is visible and false when the progress container is, so
     * setContentShown can skip repeated calls with the same value.
     */
    private boolean mContentShown;
    /**
     * Each status flag is written only by its own setter, so several can be true at once; for
     * example setContentError(true) after setContentEmpty(true) leaves isContentEmpty still
     * returning true.
     */
    private boolean mIsContentEmpty;
    private boolean mIsContentError;
    private boolean mIsContentSuccess;
    private boolean mIsContentException;
    private TextView mTvEmpty;
    private TextView mTvError;
    private TextView mTvException;
    private Button mBtnEmpty;
    private Button mBtnError;
    private Button mBtnException;
    private TextView mTvProgress;
    /**
     * Looked up by ensureContent and left null when the layout lacks it, in which case
     * refreshComplete does nothing.
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Kept so that a second "998" error arriving while this dialog is still showing returns early
     * instead of stacking another dialog.
     */
    private AlertDialog mLogoutDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the progress, uploading and content containers; without
        // any one of them ensureContent logs a warning and every setter becomes a no-op.
        return inflater.inflate(R.layout.fragment_progress_refresh, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolves the cached views as soon as the view exists, which also hides the empty, error
        // and exception panels and shows the progress container until content is shown.
        ensureContent();
    }

    @Override
    public void onDestroyView() {
        // Resets the flags and drops the view references so that, when the view is recreated,
        // ensureContent finds the containers null and looks everything up again in the new view.
        mIsContentSuccess = false;
        mIsContentException = false;
        mIsContentError = false;
        mIsContentEmpty = false;
        mContentShown = false;
        mExceptionView = null;
        mErrorView = null;
        mEmptyView = null;
        mContentView = null;
        mContentContainer = null;
        mUploadingContainer = null;
        mProgressContainer = null;
        mTvProgress = null;
        mTvException = null;
        mTvError = null;
        mTvEmpty = null;
        mBtnException = null;
        mBtnError = null;
        mBtnEmpty = null;
        super.onDestroyView();
    }

    public View getContentView() {
        return mContentView;
    }

    public void setContentView(int layoutResId) {
        // Inflated with a null parent, so the layout is built without layout parameters from
        // mContentContainer.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(layoutResId, null);
        setContentView(contentView);
    }

    public void setContentView(View view) {
        // ensureContent returns true when the views are unavailable, so a call made before
        // onViewCreated drops the view without error.
        if (ensureContent()) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("Content view can't be null");
        }
        if (mContentContainer instanceof ViewGroup) {
            ViewGroup contentContainer = (ViewGroup) mContentContainer;

            // On a later call the new view takes the old one's child index, keeping its position
            // among any siblings in the container.
            if (mContentView == null) {
                contentContainer.addView(view);
            } else {
                int index = contentContainer.indexOfChild(mContentView);
                contentContainer.removeView(mContentView);
                contentContainer.addView(view, index);
            }
            mContentView = view;
        } else {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
    }

    public void setEmptyText(int emptyTextId) {
        setEmptyText(getString(emptyTextId));
    }

    public void setEmptyText(String text) {
        if (ensureContent()) {
            return;
        }
        // The empty text view is optional in the layout; this throws only when the views were
        // resolved but tv_empty was not among them.
        if (mTvEmpty == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        mTvEmpty.setText(text);
    }

    public void setErrorText(String text) {
        if (ensureContent()) {
            return;
        }
        if (mTvError == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        mTvError.setText(text);
    }


    public void setErrorButtonText(String text) {
        if (ensureContent()) {
            return;
        }
        if (mBtnError == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        mBtnError.setText(text);
    }
    public void setErrorButtonVisibility(int visibility) {
        if (ensureContent()) {
            return;
        }
        if (mBtnError == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        mBtnError.setVisibility(visibility);
    }

    public void setExceptionText(String text) {
        if (ensureContent()) {
            return;
        }
        if (mTvException == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        mTvException.setText(text);
    }

    public void setEmptyButtonVisibility(int visibility) {
        if (ensureContent()) {
            return;
        }
        if (mBtnEmpty == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        mBtnEmpty.setVisibility(visibility);
    }

    public void setLoadingText(String text) {
        if (ensureContent()) {
            return;
        }
        if (mTvProgress == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        // Setting a text also makes the progress label visible, whatever its previous visibility
        // was.
        mTvProgress.setVisibility(View.VISIBLE);
        mTvProgress.setText(text);
    }

    public void setOnEmptyClickListenner(View.OnClickListener l) {
        if (ensureContent()) {
            return;
        }
        // Unlike the text setters this has no null check, so the layout must contain btn_empty
        // once the views are resolved.
        mBtnEmpty.setOnClickListener(l);
    }

    public void setOnErrorClickListenner(View.OnClickListener l) {
        if (ensureContent()) {
            return;
        }
        mBtnError.setOnClickListener(l);
    }

    public void setOnExceptionClickListenner(View.OnClickListener l) {
        if (ensureContent()) {
            return;
        }
        mBtnException.setOnClickListener(l);
    }

    /**
     * Both this and setContentShownNoAnimation pass animate as false, so the switch happens at
     * once and any running animation on either container is cleared.
     */
    public void setContentShown(boolean shown) {
        setContentShown(shown, false);
    }

    public void setContentShownNoAnimation(boolean shown) {
        setContentShown(shown, false);
    }

    private void setContentShown(boolean shown, boolean animate) {
        if (ensureContent()) {
            return;
        }
        // Returning early when the value is unchanged avoids re-toggling visibility; ensureContent
        // relies on this check by presetting the flag to true before forcing false.
        if (mContentShown == shown) {
            return;
        }
        mContentShown = shown;
        if (shown) {
            if (animate) {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                mContentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            } else {
                mProgressContainer.clearAnimation();
                mContentContainer.clearAnimation();
            }
            // Progress and content are exclusive: after each change exactly one of the two
            // containers is visible.
            mProgressContainer.setVisibility(View.GONE);
            mContentContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                mProgressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                mContentContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            } else {
                mProgressContainer.clearAnimation();
                mContentContainer.clearAnimation();
            }
            mProgressContainer.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The uploading container is toggled separately from the progress/content pair, so it is shown
     * alongside whichever of them is currently visible.
     */
    public void setUploadingShow(boolean show) {
        if (ensureContent()) {
            return;
        }
        mUploadingContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isContentEmpty() {
        return mIsContentEmpty;
    }

    public boolean isContentError() {
        return mIsContentError;
    }

    public boolean isContentSuccess() {
        return mIsContentSuccess;
    }

    public boolean isContentException() {
        return mIsContentException;
    }

    public void setContentEmpty(boolean isEmpty) {
        if (ensureContent()) {
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException("Content view must be initialized before");
        }
        // Exactly one of the four panels ends up visible; with false the content view is shown and
        // the three status panels are hidden.
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mExceptionView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mExceptionView.setVisibility(View.GONE);
        }
        mIsContentEmpty = isEmpty;
    }

    public void setContentError(boolean isError) {
        if (ensureContent()) {
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException("Content view must be initialized before");
        }
        if (isError) {
            mErrorView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
            mExceptionView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mExceptionView.setVisibility(View.GONE);
        }
        mIsContentError = isError;
    }


    public void setContentSuccess(boolean isSuccess) {
        if (ensureContent()) {
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException("Content view must be initialized before");
        }
        // Unlike the other three status setters, passing false here hides all four panels,
        // including the content view.
        if (isSuccess) {
            mContentView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mExceptionView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
            mExceptionView.setVisibility(View.GONE);
        }
        mIsContentSuccess = isSuccess;
    }

    public void setContentException(boolean isException) {
        if (ensureContent()) {
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException("Content view must be initialized before");
        }
        if (isException) {
            mExceptionView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
        } else {
            mExceptionView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.GONE);
        }
        mIsContentException = isException;
    }

    /**
     * Returns true when the views could not be resolved, and callers treat true as "do nothing".
     * Once the three containers are cached the lookup is skipped; onDestroyView's nulling makes it
     * run again for a new view.
     */
    private boolean ensureContent() {
        if (mContentContainer != null && mProgressContainer != null && mUploadingContainer != null) {
            return false;
        }
        View root = getView();

        // Before the view is created, or after it is destroyed, getView returns null, so nothing
        // is cached and a later call retries the lookup.
        if (root == null) {
            Logger.w(TAG, "Content view not yet created");
            return true;
        }

        mProgressContainer = root.findViewById(R.id.progress_container);
        if (mProgressContainer == null) {
            Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.progress_container");
            return true;
        }
        mUploadingContainer = root.findViewById(R.id.container_uploading);
        if (mUploadingContainer == null) {
            Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.container_uploading");
            return true;
        }
        mContentContainer = root.findViewById(R.id.content_container);
        if (mContentContainer == null) {
            Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.content_container");
            return true;
        }
        // The text views, buttons and three status panels are optional; missing ones stay null,
        // and only the setters that need them throw.
        mTvProgress = (TextView) root.findViewById(R.id.tv_progress);

        mEmptyView = root.findViewById(R.id.empty);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        mTvEmpty = (TextView) root.findViewById(R.id.tv_empty);
        mBtnEmpty = (Button) root.findViewById(R.id.btn_empty);

        mExceptionView = root.findViewById(R.id.view_exception);
        if (mExceptionView != null) {
            mExceptionView.setVisibility(View.GONE);
        }
        mTvException = (TextView) root.findViewById(R.id.tv_exception);
        mBtnException = (Button) root.findViewById(R.id.btn_exception);

        mErrorView = root.findViewById(R.id.view_error);
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        mTvError = (TextView) root.findViewById(R.id.tv_error);
        mBtnError = (Button) root.findViewById(R.id.btn_error);

        // mContentShown is forced to true so that setContentShown(false, false) passes its
        // same-value check, hiding the content container and showing progress. If a content view
        // is already set, the flag stays true and no visibility changes here.
        mContentShown = true;
        if (mContentView == null) {
            setContentShown(false, false);
        }
        ptrClassicFrameLayout = (PtrClassicFrameLayout) root.findViewById(R.id.ptrclassicframelayout);
        if (ptrClassicFrameLayout != null) {
            ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
            ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onFragmentRefresh(frame);
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull may start a refresh only when the content cannot scroll further up,
                    // using the library's default check.
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
            });
        }
        return false;
    }

    /**
     * The default ends the refresh at once; overrides that load data must call refreshComplete
     * themselves when they finish, or the refresh header stays open.
     */
    protected void onFragmentRefresh(PtrFrameLayout frame) {
        refreshComplete();
    }

    @Override
    public void showLoading(boolean uploading) {
        // True routes to the uploading overlay and leaves the content visible; false hides the
        // content and shows the full progress container.
        if (uploading) {
            setUploadingShow(true);
        } else {
            setContentShown(false);
        }
    }

    @Override
    public void hideLoading(boolean uploading) {
        if (uploading) {
            setUploadingShow(false);
        } else {
            setContentShown(true);
        }
    }

    @Override
    public void showError(String code, String message, boolean isFromChildFragment) {

        // When the code equals "998" the user is sent to log in again through a dialog that back
        // and outside taps cannot dismiss. Any other code becomes an inline error panel or, for
        // child fragments, an error dialog.
        if ("998".equals(code)) {
            if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle("身份验证失效")
                    .setMessage("请重新登录")
                    .setCancelable(false)
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.d(TAG, "onClick: 发送消息");
                            // Deletes the stored encrypted password, sets the in-memory token to a
                            // fixed string and blanks the persisted token before opening
                            // LoginActivity. The LogOutEvent is posted sticky so that subscribers
                            // registering later still receive it, and then the current activity
                            // finishes.
                            Hawk.delete("ENCRYPTED_PWD");
                            DataContext.getInstance().setAppToken("初始化");
                            new SPUtil(getActivity()).setToken("");
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                            EventBus.getDefault().postSticky(new LogOutEvent());
                            getActivity().finish();
                        }
                    }).create();
            dialog.setCanceledOnTouchOutside(false);
            mLogoutDialog = dialog;
            if (!dialog.isShowing())
                dialog.show();
        } else {
            if (isFromChildFragment) {
                SweetDialogUtil.showError(mActivity, "操作失败", message);
            } else {
                // The error panel is shown with its button hidden, so this path offers no retry,
                // unlike showException.
                setContentError(true);
                setErrorText(message);
                setErrorButtonVisibility(View.GONE);
            }
        }

    }


    @Override
    public void showException(String message, boolean isFromChildFragment) {
        // Child fragments get a dialog fragment and leave this fragment's panels untouched;
        // otherwise the exception panel is shown and its button re-runs loadData.
        if (isFromChildFragment) {
            ExceptionFragment.newInstance(message).show(getFragmentManager(), "");
        } else {
            setContentException(true);
            setExceptionText(message);
            setOnExceptionClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void refreshComplete() {
        // Does nothing when the layout has no pull-to-refresh frame, so subclasses can call it
        // unconditionally.
        if (ptrClassicFrameLayout != null) ptrClassicFrameLayout.refreshComplete();
    }

    /**
     * Empty by default; the exception panel's retry button calls it, so subclasses override it to
     * reload their data.
     */
    protected void loadData() {
    }
}
