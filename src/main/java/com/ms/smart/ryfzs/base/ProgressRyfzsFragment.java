/*
 * Wraps a view supplied by the subclass inside a shared progress layout, and switches that layout
 * between loading, content, empty, error and exception states for the BaseViewInterface callbacks.
 * During creation, onCreateView builds the subclass view and returns the shared root.
 * onViewCreated then finds the state containers through ensureContent and attaches the subclass
 * view inside the content container, and onActivityCreated runs initData after that. Each public
 * setter first calls ensureContent and does nothing while the root view or one of its three
 * required containers is missing. View references and state flags live in fields that
 * onDestroyView clears, so a recreated view is looked up again from scratch.
 */
package com.ms.smart.ryfzs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.base.BaseViewInterface;
import com.ms.smart.fragment.dialog.ExceptionFragment;
import com.ms.smart.util.Logger;

import org.xutils.x;

/**
 * Subclasses supply initContentView and may override the empty hooks. showLoading, hideLoading,
 * showError, showException and showEmpty map presenter callbacks onto the state setters below.
 */
public abstract class ProgressRyfzsFragment extends BaseFragment implements BaseViewInterface{
    public static final String TAG = "ProgressFragment";

    /**
     * The subclass view returned by initContentView. After onViewCreated it is a child of
     * mContentContainer, and the setContent* methods toggle it together with the empty, error and
     * exception views.
     */
    private View mContentView;
    /**
     * Records whether the content container, rather than the progress container, was last made
     * visible. setContentShown compares against it to skip repeated calls.
     */
    private boolean mContentShown;
    private View mProgressContainer;
    private View mUploadingContainer;
    private View mContentContainer;
    private View mErrorView;
    private View mEmptyView;
    private TextView mTvEmpty;
    private TextView mTvError;
    private Button mBtnError;
    private Button mBtnEmpty;
    private TextView mTvProgress;
    /**
     * Each of these flags is written only by its own setContent* method, so several can be true at
     * once. For example, after setContentEmpty(true) and then setContentError(true), both
     * isContentEmpty and isContentError return true.
     */
    private boolean mIsContentEmpty;
    private boolean mIsContentError;
    private View mExceptionView;
    private Button mBtnException;
    private TextView mTvException;
    private boolean mIsContentSuccess;
    private boolean mIsContentException;

    /**
     * The returned view becomes mContentView before the shared layout exists. If it is null and
     * the containers are found, setContentView throws IllegalArgumentException from onViewCreated.
     */
    abstract protected View initContentView(LayoutInflater inflater, ViewGroup container);
    /**
     * The hooks run in lifecycle order: initFragment from onCreate, initViews from onCreateView
     * after injection, and initData from onActivityCreated and again when the inline exception
     * button is clicked.
     */
    protected void initViews(){}
    protected void initData(){}
    protected void loadData(){}
    protected void initFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = initContentView(inflater,container);
        // Injection targets mContentView, so the subclass's annotated fields bind to views in its
        // own layout, not the shared one; this is why initViews runs after it.
        x.view().inject(this,mContentView);
        initViews();
        // The returned root is the shared layout. The subclass view is not attached yet; it is
        // inserted in onViewCreated.
        View root = inflater.inflate(R.layout.fragment_progress, container, false);
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finds the containers in the root that getView() now returns. setContentView then adds
        // mContentView: it is not a child yet, so indexOfChild gives -1, removeView has nothing to
        // remove, and addView(view, -1) appends it to the content container.
        ensureContent();
        setContentView(mContentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only after the view is attached, so initData can already call showLoading
        // and the state setters.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Clearing the cached references makes ensureContent search the next root instead of
        // reusing views from the destroyed one. Resetting the flags makes every isContent* method
        // return false until a setter runs again.
        mContentView = null;
        mContentContainer = null;
        mProgressContainer = null;
        mUploadingContainer = null;
        mTvProgress = null;
        mTvException = null;
        mTvEmpty = null;
        mTvError = null;
        mBtnException = null;
        mBtnEmpty = null;
        mBtnError = null;
        mExceptionView = null;
        mErrorView = null;
        mEmptyView = null;
        mIsContentEmpty = false;
        mIsContentError = false;
        mIsContentException = false;
        mIsContentSuccess = false;
        mContentShown = false;
        super.onDestroyView();
    }

    public View getContentView() {
        return mContentView;
    }

    public void setContentView(int layoutId){
        // Inflating with a null parent drops the layout_* attributes on the XML root, so the view
        // gets the content container's default layout params when it is added.
        setContentView(LayoutInflater.from(getActivity()).inflate(layoutId,null));
    }
    /**
     * Replaces the current content view in place: the new view takes the old one's child index, so
     * the order of siblings is kept. It throws if the content container is not a ViewGroup.
     */
    public void setContentView(View view) {
        if(ensureContent()){
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("Content view can't be null");
        }
        if (mContentContainer instanceof ViewGroup) {
            ViewGroup contentViewGroup = (ViewGroup) mContentContainer;
            if (mContentView == null) {
                contentViewGroup.addView(view);
            } else {
                int index = contentViewGroup.indexOfChild(mContentView);
                contentViewGroup.removeView(mContentView);
                contentViewGroup.addView(view, index);
            }
            mContentView = view;
        } else {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        }
    }

    public void setEmptyText(int resId){
        setEmptyText(getString(resId));
    }
    /**
     * Like the other text and button setters below, this returns quietly if the layout is not
     * ready. It throws IllegalStateException when the shared layout lacks the specific view, here
     * tv_empty.
     */
    public void setEmptyText(String text) {
        if(ensureContent()){
            return;
        }
        if (mTvEmpty == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mTvEmpty.setText(text);
        }
    }
    public void setErrorText(String text) {
        if(ensureContent()){
            return;
        }
        if (mTvError == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mTvError.setText(text);
        }
    }

    public void setErrorButtonText(String text) {
        if(ensureContent()){
            return;
        }
        if (mBtnError == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mBtnError.setText(text);
        }
    }

    public void setErrorButtonVisibility(int visibility) {
        if(ensureContent()){
            return;
        }
        if (mBtnError == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mBtnError.setVisibility(visibility);
        }
    }

    public void setExceptionText(String text) {
        if(ensureContent()){
            return;
        }
        if (mTvException == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mTvException.setText(text);
        }
    }

    public void setEmptyButtonVisibility(int visibility) {
        if(ensureContent()){
            return;
        }
        if (mBtnEmpty == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mBtnEmpty.setVisibility(visibility);
        }
    }

    public void setEmptyButtonText(String text) {
        if(ensureContent()){
            return;
        }
        if (mBtnEmpty == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mBtnEmpty.setText(text);
        }
    }

    public void setEmptyTextVisibility(int visibility) {
        if(ensureContent()){
            return;
        }
        if (mTvEmpty == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            mTvEmpty.setVisibility(visibility);
        }
    }

    public void setLoadingText(String text) {
        if(ensureContent()){
            return;
        }
        if (mTvProgress == null) {
            throw new IllegalStateException(
                    "Can't be used with a custom content view");
        } else {
            // Makes the label visible on every call, so setting any text also reveals it.
            mTvProgress.setVisibility(View.VISIBLE);
            mTvProgress.setText(text);
        }
    }
    /**
     * Requires the shared layout to contain btn_empty, the same as the error and exception
     * listener setters need their buttons.
     */
    public void setOnEmptyClickListenner(View.OnClickListener listenner){
        if(ensureContent()){
            return;
        }
        mBtnEmpty.setOnClickListener(listenner);
    }
    public void setOnErrorClickListenner(View.OnClickListener listenner){
        if(ensureContent()){
            return;
        }
        mBtnError.setOnClickListener(listenner);
    }
    public void setOnExceptionClickListenner(View.OnClickListener listenner){
        if(ensureContent()){
            return;
        }
        mBtnException.setOnClickListener(listenner);
    }
    public void setContentShown(boolean shown) {
        setContentShown(shown, true);
    }
    public void setContentShownNoAnimation(boolean shown) {
        setContentShown(shown, false);
    }

    /**
     * shown=true fades the progress container out and the content container in; false does the
     * reverse. With animate=false, running animations are cleared instead. The method returns
     * early when the flag already matches, so two setContentShown(true) calls in a row run the
     * fade once.
     */
    private void setContentShown(boolean shown, boolean animate) {
        if(ensureContent()){
            return;
        }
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
     * Shows or hides the uploading container without touching the progress or content containers.
     */
    public void setUploadingShow(boolean show) {
        if(ensureContent()){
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

    /**
     * The four setContent* methods share one shape. Passing true makes exactly one of the empty,
     * error, exception and content views visible. Passing false to the empty, error or exception
     * setter returns to the content view, while setContentSuccess(false) hides all four. Each
     * requires mContentView to be non-null, which holds once onViewCreated has attached it.
     */
    public void setContentEmpty(boolean isContentEmpty) {
        if(ensureContent()){
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException(
                    "Content view must be initialized before");
        }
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
        this.mIsContentEmpty = isContentEmpty;
    }

    public void setContentError(boolean isContentError) {
        if(ensureContent()){
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException(
                    "Content view must be initialized before");
        }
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
        this.mIsContentError = isContentError;
    }
    public void setContentSuccess(boolean isContentSuccess) {
        if(ensureContent()){
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException(
                    "Content view must be initialized before");
        }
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
        this.mIsContentSuccess = isContentSuccess;
    }

    public void setContentException(boolean isContentException) {
        if(ensureContent()){
            return;
        }
        if (mContentView == null) {
            throw new IllegalStateException(
                    "Content view must be initialized before");
        }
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
        this.mIsContentException = isContentException;
    }


    // Looks up the state containers once; returns true while the layout is not ready yet.
    private boolean ensureContent() {
        // Fast path: once the three required containers are cached, nothing is looked up again
        // until onDestroyView clears them.
        if(mContentContainer!=null && mProgressContainer!=null && mUploadingContainer!=null){
            return false;
        }
        // getView() is null before onCreateView returns and after the view is destroyed, so
        // setters called at those times are ignored with a warning.
        View root = getView();
        if (root == null) {
            Logger.w(TAG, "Content view not yet created");
            return true;
        }
        // The required containers are checked in the order progress, uploading, content. A missing
        // one stops the lookup, and because the fast path needs all three, the search repeats on
        // the next call.
        mProgressContainer = root.findViewById(R.id.progress_container);
        if (null == mProgressContainer) {
            Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.progress_container");
            return true;
        }
        mUploadingContainer = root.findViewById(R.id.container_uploading);
        if (null == mUploadingContainer) {
            Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.container_uploading");
            return true;
        }
        mContentContainer = root.findViewById(R.id.content_container);
        if (null == mContentContainer) {
            Logger.w(TAG, "Your content must have a ViewGroup whose id attribute is 'R.id.content_container");
            return true;
        }
        // The remaining views are optional and may be null; only the setters that use a missing
        // one are affected.
        mTvProgress = (TextView) root.findViewById(R.id.tv_progress);


        // The empty, exception and error panels start hidden, so the content view shows until a
        // setContent* call picks another state.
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

        // The flag is reset to match a fresh layout. During onViewCreated mContentView is already
        // set, so the first progress/content visibility comes from the layout XML.
        mContentShown = false;
        if(mContentView ==null) {
            setContentShown(false, false);
        }
        return false;
    }

    @Override
    public void showLoading(boolean showTipinLoading) {
        // true shows only the uploading container. false switches to the progress container, and a
        // later hideLoading(false) shows the content container and hides the progress one.
        if(showTipinLoading){
            setUploadingShow(true);
        }else{
            setContentShown(false);
        }
    }

    @Override
    public void hideLoading(boolean showTipinLoading) {
        if(showTipinLoading){
            setUploadingShow(false);
        }else{
            setContentShown(true);
        }
    }

    @Override
    public void showError(String title, String errorMsg, boolean showTipinDialog) {
        // Dialog mode shows errorMsg in an error-type SweetAlertDialog with a fixed title. Inline
        // mode switches to the error panel with errorMsg and hides its button, so the inline error
        // offers no retry.
        if(showTipinDialog) {
            new SweetAlertDialog(mActivity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("操作失败")
                    .setContentText(errorMsg)
                    .show();
        }else{
            setContentError(true);
            setErrorText(errorMsg);
            setErrorButtonVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String exceptionMsg, boolean showTipinDialog) {
        // Dialog mode shows an ExceptionFragment with an empty tag. Inline mode shows the
        // exception panel, and its button re-runs initData as a retry path.
        if(showTipinDialog) {
            ExceptionFragment.newInstance(exceptionMsg).show(getFragmentManager(),"");
        }else {
            setContentException(true);
            setExceptionText(exceptionMsg);
            setOnExceptionClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initData();
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        // Only the empty flag changes here; the error and exception flags keep their earlier
        // values.
        setContentEmpty(true);
    }
}
