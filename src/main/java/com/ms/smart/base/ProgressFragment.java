/*
 * Switches one fragment layout between a progress state, a content state, an uploading overlay and
 * empty, error and exception panels. Every public setter first calls ensureContent, which finds
 * the containers in the root view on first use, and does nothing if they can't be found yet.
 * Subclasses install their content with setContentView after onViewCreated, then move between
 * states through showLoading, hideLoading, showError, showException and showEmpty. onDestroyView
 * clears all view references and state flags, so the next view hierarchy is looked up again. An
 * exception dialog requested while the fragment is paused is held and shown in onResume.
 */
package com.ms.smart.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.ms.smart.R;
import com.ms.smart.fragment.dialog.ExceptionFragment;
import com.ms.smart.util.Logger;

public abstract class ProgressFragment extends BaseFragment implements BaseViewInterface {
    public static final String TAG = "ProgressFragment";
    /**
     * Set true in onPause and false in onResume; showException checks it so a dialog fragment is
     * not shown after the fragment's state has been saved.
     */
    boolean mIsStateAlreadySaved = false;
    /**
     * Set together with mExceptionMsg when showException is deferred; onResume clears it and
     * replays the dialog once.
     */
    boolean mPendingShowDialog = false;
    /**
     * Tracks whether the content container, not the progress container, is visible;
     * setContentShown does nothing when asked for the state it already holds.
     */
    private boolean mContentShown;
    private TextView mTvProgress;
    private TextView mTvException;
    private TextView mTvError;
    private TextView mTvEmpty;
    private Button mBtnException;
    private Button mBtnError;
    private Button mBtnEmpty;
    private View mContentView;
    private View mContentContainer;
    private View mProgressContainer;
    private View mUploadingContainer;
    private View mExceptionView;
    /**
     * Each of the four mIsContent flags records the last value passed to its own setter and
     * ignores the others, e.g. setContentError(true) then setContentSuccess(true) leaves
     * isContentError() returning true.
     */
    private boolean mIsContentException;
    private View mErrorView;
    private View mEmptyView;
    private boolean mIsContentEmpty;
    private boolean mIsContentError;
    private boolean mIsContentSuccess;
    private String mExceptionMsg;

    public ProgressFragment() {
    }

    /**
     * The layout is fixed; subclasses provide their own UI through setContentView rather than by
     * overriding this.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() only returns non-null after onCreateView, so this is the earliest point where
        // the containers can be found; it also shows the progress state until content is
        // installed.
        this.ensureContent();
    }

    /**
     * Nulling the containers makes ensureContent look them up again in the next view, instead of
     * reusing views from the destroyed hierarchy.
     */
    public void onDestroyView() {
        this.mIsContentSuccess = false;
        this.mIsContentException = false;
        this.mIsContentError = false;
        this.mIsContentEmpty = false;
        this.mContentShown = false;
        this.mExceptionView = null;
        this.mErrorView = null;
        this.mEmptyView = null;
        this.mContentView = null;
        this.mContentContainer = null;
        this.mUploadingContainer = null;
        this.mProgressContainer = null;
        this.mTvProgress = null;
        this.mTvException = null;
        this.mTvError = null;
        this.mTvEmpty = null;
        this.mBtnException = null;
        this.mBtnError = null;
        this.mBtnEmpty = null;
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
        mIsStateAlreadySaved = false;
        if (mPendingShowDialog) {
            mPendingShowDialog = false;
            // Replays the exception stored while paused, taking the dialog path again now that
            // mIsStateAlreadySaved is false.
            showException(mExceptionMsg, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsStateAlreadySaved = true;
    }

    public View getContentView() {
        return this.mContentView;
    }

    public void setContentView(int layoutResID) {
        // Inflating with a null parent means layout_* attributes on the inflated root are not
        // applied until it is added to the content container.
        this.setContentView(LayoutInflater.from(this.getActivity()).inflate(layoutResID, null));
    }

    /**
     * Does nothing if ensureContent fails; otherwise a new view replaces the current one at the
     * same child index, so sibling order in the content container is kept.
     */
    public void setContentView(View view) {
        if (!this.ensureContent()) {
            if (view == null) {
                throw new IllegalArgumentException("Content view can't be null");
            } else if (!(this.mContentContainer instanceof ViewGroup)) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                ViewGroup contentParent = (ViewGroup) this.mContentContainer;
                if (this.mContentView == null) {
                    contentParent.addView(view);
                } else {
                    int index = contentParent.indexOfChild(this.mContentView);
                    contentParent.removeView(this.mContentView);
                    contentParent.addView(view, index);
                }
                this.mContentView = view;
            }
        }
    }

    public void setEmptyText(int resId) {
        this.setEmptyText(this.getString(resId));
    }

    /**
     * These text and visibility setters share one pattern: they return quietly while the view is
     * not ready and throw IllegalStateException when the layout lacks the widget.
     */
    public void setEmptyText(String text) {
        if (!this.ensureContent()) {
            if (this.mTvEmpty == null) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                this.mTvEmpty.setText(text);
            }
        }
    }

    public void setErrorText(String text) {
        if (!this.ensureContent()) {
            if (this.mTvError == null) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                this.mTvError.setText(text);
            }
        }
    }

    public void setErrorButtonText(String text) {
        if (!this.ensureContent()) {
            if (this.mBtnError == null) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                this.mBtnError.setText(text);
            }
        }
    }

    public void setErrorButtonVisibility(int visibility) {
        if (!this.ensureContent()) {
            if (this.mBtnError == null) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                this.mBtnError.setVisibility(visibility);
            }
        }
    }

    public void setExceptionText(String text) {
        if (!this.ensureContent()) {
            if (this.mTvException == null) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                this.mTvException.setText(text);
            }
        }
    }

    public void setEmptyButtonVisibility(int visibility) {
        if (!this.ensureContent()) {
            if (this.mBtnEmpty == null) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                this.mBtnEmpty.setVisibility(visibility);
            }
        }
    }

    public void setLoadingText(String text) {
        if (!this.ensureContent()) {
            if (this.mTvProgress == null) {
                throw new IllegalStateException("Can't be used with a custom content view");
            } else {
                // Unlike the other setters, this also forces the progress label visible, since the
                // label may start hidden.
                this.mTvProgress.setVisibility(View.VISIBLE);
                this.mTvProgress.setText(text);
            }
        }
    }

    /**
     * These three listener setters do not null-check the button, so the layout must contain
     * btn_empty, btn_error or btn_exception respectively.
     */
    public void setOnEmptyClickListenner(View.OnClickListener onClickListenner) {
        if (!this.ensureContent()) {
            this.mBtnEmpty.setOnClickListener(onClickListenner);
        }
    }

    public void setOnErrorClickListenner(View.OnClickListener onClickListenner) {
        if (!this.ensureContent()) {
            this.mBtnError.setOnClickListener(onClickListenner);
        }
    }

    public void setOnExceptionClickListenner(View.OnClickListener onClickListenner) {
        if (!this.ensureContent()) {
            this.mBtnException.setOnClickListener(onClickListenner);
        }
    }

    /**
     * Both public overloads pass animate=false, so switching is immediate and any running fade on
     * either container is cleared.
     */
    public void setContentShown(boolean shown) {
        this.setContentShown(shown, false);
    }

    public void setContentShownNoAnimation(boolean shown) {
        this.setContentShown(shown, false);
    }

    private void setContentShown(boolean shown, boolean animate) {
        if (!this.ensureContent()) {
            // Skipping an unchanged state keeps a repeated call from restarting animations or
            // resetting visibility.
            if (this.mContentShown != shown) {
                this.mContentShown = shown;
                if (shown) {
                    if (animate) {
                        if (this.mProgressContainer != null) {
                            this.mProgressContainer.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), android.R.anim.fade_out));
                            this.mContentContainer.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), android.R.anim.fade_in));
                        }
                    } else if (this.mProgressContainer != null) {
                        this.mProgressContainer.clearAnimation();
                        this.mContentContainer.clearAnimation();
                    }

                    this.mProgressContainer.setVisibility(View.GONE);
                    this.mContentContainer.setVisibility(View.VISIBLE);
                } else {
                    if (animate) {
                        this.mProgressContainer.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), android.R.anim.fade_in));
                        this.mContentContainer.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), android.R.anim.fade_out));
                    } else {
                        this.mProgressContainer.clearAnimation();
                        this.mContentContainer.clearAnimation();
                    }

                    this.mProgressContainer.setVisibility(View.VISIBLE);
                    this.mContentContainer.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * The uploading overlay is toggled on its own and does not touch mContentShown, so it can sit
     * over either the progress or the content state.
     */
    public void setUploadingShow(boolean shown) {
        if (!this.ensureContent()) {
            mUploadingContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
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

    /**
     * The content, empty, error and exception panels are made mutually exclusive; passing false
     * returns to the content panel. Requires setContentView to have run, otherwise
     * IllegalStateException.
     */
    public void setContentEmpty(boolean isContentEmpty) {
        if (!this.ensureContent()) {
            if (this.mContentView == null) {
                throw new IllegalStateException("Content view must be initialized before");
            } else {
                if (isContentEmpty) {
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
                mIsContentEmpty = isContentEmpty;
            }
        }
    }

    public void setContentError(boolean isContentError) {
        if (!this.ensureContent()) {
            if (this.mContentView == null) {
                throw new IllegalStateException("Content view must be initialized before");
            } else {
                if (isContentError) {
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
                mIsContentError = isContentError;
            }
        }
    }

    /**
     * Unlike the other three state setters, passing false here hides all four panels instead of
     * showing the content panel.
     */
    public void setContentSuccess(boolean isContentSuccess) {
        if (!this.ensureContent()) {
            if (this.mContentView == null) {
                throw new IllegalStateException("Content view must be initialized before");
            } else {
                if (isContentSuccess) {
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
                mIsContentSuccess = isContentSuccess;
            }
        }
    }

    /**
     * setContentException(false) shows the content panel and hides the other three, like
     * setContentEmpty(false).
     */
    public void setContentException(boolean isContentException) {
        if (!this.ensureContent()) {
            if (this.mContentView == null) {
                throw new IllegalStateException("Content view must be initialized before");
            } else {
                if (isContentException) {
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
                mIsContentException = isContentException;
            }
        }
    }

    /**
     * Returns true when the views are NOT ready, so callers proceed only on false. Lookups run
     * only while one of the three required containers is null.
     */
    private boolean ensureContent() {
        if (this.mContentContainer == null || this.mProgressContainer == null || this.mUploadingContainer == null) {
            View root = this.getView();
            if (root == null) {
                Logger.w(TAG, "Content view not yet created");
                return true;
            }

            // Required containers are checked in order progress, uploading, content; on the first
            // one missing it logs and returns true, leaving any earlier ones already assigned.
            if ((this.mProgressContainer = root.findViewById(R.id.progress_container)) == null) {
                Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.progress_container");
                return true;
            }

            if ((this.mUploadingContainer = root.findViewById(R.id.container_uploading)) == null) {
                Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.container_uploading");
                return true;
            }

            if ((this.mContentContainer = root.findViewById(R.id.content_container)) == null) {
                Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.content_container");
                return true;
            }

            // The remaining widgets are optional and may stay null; each found panel starts
            // hidden.
            this.mTvProgress = root.findViewById(R.id.tv_progress);

            mEmptyView = root.findViewById(R.id.empty);
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            this.mTvEmpty = root.findViewById(R.id.tv_empty);
            this.mBtnEmpty = root.findViewById(R.id.btn_empty);

            mExceptionView = root.findViewById(R.id.view_exception);
            if (mExceptionView != null) {
                mExceptionView.setVisibility(View.GONE);
            }
            this.mTvException = root.findViewById(R.id.tv_exception);
            this.mBtnException = root.findViewById(R.id.btn_exception);

            mErrorView = root.findViewById(R.id.view_error);
            if (mErrorView != null) {
                this.mErrorView.setVisibility(View.GONE);
            }
            this.mTvError = root.findViewById(R.id.tv_error);
            this.mBtnError = root.findViewById(R.id.btn_error);
            // Setting this true first makes the following setContentShown(false) a real change, so
            // progress becomes visible and content hidden; this runs only when no content view is
            // installed yet.
            mContentShown = true;
            if (this.mContentView == null) {
                this.setContentShown(false, false);
            }
        }

        return false;
    }

    /**
     * isUpload chooses the overlay, which leaves current content visible, over the full progress
     * state, which hides content.
     */
    public void showLoading(boolean isUpload) {
        if (isUpload) {
            this.setUploadingShow(true);
        } else {
            this.setContentShown(false);
        }
    }

    public void hideLoading(boolean isUpload) {
        if (isUpload) {
            this.setUploadingShow(false);
        } else {
            this.setContentShown(true);
        }
    }

    public void showError(String errorCode, String errorMsg, boolean isUpload) {
        // Error code "998" skips the error UI entirely and asks the hosting activity, which must
        // be a BaseActivity, to show its login-out dialog.
        if ("998".equals(errorCode)) {
            if (getActivity() != null)
                ((BaseActivity) getActivity()).showLoginOutDialog("提示", "身份信息已过期，请重新登录");
        } else {
            // For uploads the message appears in a confirm popup without animation, leaving the
            // current screen in place; otherwise the error panel replaces the content.
            if (isUpload) {
                if (getContext()!=null)
                    new XPopup.Builder(getContext())
                            .popupAnimation(PopupAnimation.NoAnimation)
                            .asConfirm("提示", errorMsg, "", "好的", null, null, true)
                            .show();

            } else {
                this.setContentError(true);
                this.setErrorText(errorMsg);
                // 8 is View.GONE, so the error panel shows only its text without a button.
                this.setErrorButtonVisibility(8);
            }
        }
    }
    /**
     * Upload exceptions go to a dialog fragment, or are stored for onResume if state is already
     * saved; only the latest message is kept when several arrive while paused.
     */
    public void showException(String e, boolean isUpload) {
        if (isUpload) {
            if (mIsStateAlreadySaved) {
                mPendingShowDialog = true;
                this.mExceptionMsg = e;
            } else {
                ExceptionFragment.newInstance(e).show(getFragmentManager(), "");
            }
        } else {
            // Otherwise the exception panel replaces the content and its button retries by calling
            // loadData.
            this.setContentException(true);
            this.setExceptionText(e);
            this.setOnExceptionClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }

    }

    public void showEmpty() {
        this.setContentEmpty(true);
    }

    /**
     * Retry hook used by the exception button; empty here, so the button does nothing unless a
     * subclass overrides it.
     */
    protected void loadData() {
    }

    /**
     * Empty implementation of the BaseViewInterface callback; subclasses override it to react.
     */
    @Override
    public void tokenNo() {

    }
}
