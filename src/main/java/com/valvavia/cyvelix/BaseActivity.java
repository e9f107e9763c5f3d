/*
 * Base screen class that inflates a layout looked up by name and runs set-up hooks for subclasses
 * in a fixed order. If the UI manager returns a config object, it sets the theme, top bar, title,
 * right-hand button and back icon; it can also replace the loading dialog and the alert dialogs
 * with the app's own. onCreate resolves the subclass's layout name through ResourceIDFinder, then
 * calls initBaseView, getDataIntent, initView and setUpData. It also offers lookups of ids,
 * colors, drawables and strings by name, toasts, and starting other activities.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvelix.config.ActivityUIConfigParamData;
import com.cyvelix.config.KF5ActivityUiConfig;
import com.cyvelix.config.CYVELIXActivityUIManager;
import com.cyvelix.config.api.DialogBtnClickCallBack;
import com.cyvelix.config.api.HttpRequestLoadingDialogCallBack;
import com.cyvelix.init.CYVELIXConfig;
import com.cyvelix.utils.ResourceIDFinder;
import com.cyvelix.view.ChatDialog;
import com.cyvelix.view.ProgressDialog;

import org.support.v4.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set to this at the start of onCreate; used as the context for toasts, dialogs and the custom
     * dialog callbacks.
     */
    protected Activity activity;
    /**
     * 布局的名称
     */
    private String layoutName;
    /**
     * 返回按钮
     */
    private ImageView backImg;
    /**
     * 页面title
     */
    private TextView tvTitle;
    /**
     * 右试图
     */
    protected TextView tvRightView;

    /**
     * 接口返回成功的状态码
     */
    protected final static int HTTP_OK = 0;

    /**
     * 默认加载提示框
     */
    private ProgressDialog dialogView;

    /**
     * 带两个按钮的对话框
     */
    private ChatDialog chatDialogTwoBtn;
    /**
     * 带一个按钮的对话框
     */
    private ChatDialog chatDialogOneBtn;

    /**
     * Null when the UI manager has no config; every customization below is then skipped and the
     * layout's own styling stays. It is only fetched when the layout name resolves.
     */
    protected KF5ActivityUiConfig kf5ActivityUiConfig;




    /**
     * When non-null, showDialog and closeDialog forward to it instead of the built-in
     * ProgressDialog.
     */
    private HttpRequestLoadingDialogCallBack httpRequestLoadingDialogCallBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs outside the try, so a failure in the steps below is only printed and
        // the activity stays open, possibly with no content.
        super.onCreate(savedInstanceState);
        try {
            activity = this;
            // The subclass must return its layout name here, before any view exists; every later
            // lookup and error message uses it.
            layoutName = getViewName();
            // ResourceIDFinder is set up at most once per isObjNull check, so later activities
            // reuse the first initialization.
            if(ResourceIDFinder.isObjNull()){
                ResourceIDFinder.init(activity);
            }
            // Only a positive id counts as a resolved layout; otherwise a toast naming the layout
            // is shown and no content or hooks run.
            if (setLayoutResourceID() > 0) {
                kf5ActivityUiConfig = CYVELIXActivityUIManager.getKf5ActivityUiConfig();
                if(null != kf5ActivityUiConfig) {
                    httpRequestLoadingDialogCallBack = kf5ActivityUiConfig.getHttpRequestLoadingDialogCallBack();
                    // The theme is set before setContentView so that inflation uses it; a
                    // non-positive id keeps the manifest theme.
                    if(kf5ActivityUiConfig.getThemeId() > 0){
                        setTheme(kf5ActivityUiConfig.getThemeId());
                    }
                }
                // Hooks run in this order: base widgets, intent extras, subclass views, then data.
                // initView can therefore rely on the title and right view, and setUpData on values
                // read in getDataIntent.
                setContentView(setLayoutResourceID());
                initBaseView();
                getDataIntent();
                initView();
                setUpData();
            } else {
                showToast("名为：" + layoutName + "的布局文件不存在!\n亲检查您的代码");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    /**
     * Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called every time any subclass is destroyed, not just the last one.
        CYVELIXConfig.INSTANCE.releaseResource();
    }

    /**
     * 初始化当前项目的根布局，和一些基本控件
     */
    private void initBaseView() {
        try {
            // Each getWidgetByName call throws when its id name is unknown, and the catch at the
            // end then stops the method. Widgets after the failing one stay null, and their
            // setters below do nothing.
            backImg = getWidgetByName("kf5_return_img");
            if (backImg != null) {
                backImg.setOnClickListener(this);
                // A back icon resource of 0 means none is configured, so the layout's own image is
                // kept.
                if(null != kf5ActivityUiConfig && kf5ActivityUiConfig.getBackImgSource() != 0){
                    backImg.setImageResource(kf5ActivityUiConfig.getBackImgSource()) ;
                }
            }
            RelativeLayout rl_top_layout = getWidgetByName("kf5_top_layout");
            if(null != rl_top_layout && null != kf5ActivityUiConfig) {
                // Only a color that differs from the TITLEBAR_BG constant is applied, so that
                // value doubles as "not set".
                if(kf5ActivityUiConfig.getTopBarBackground() != ActivityUIConfigParamData.TITLEBAR_BG){
                    rl_top_layout.setBackgroundColor(kf5ActivityUiConfig.getTopBarBackground());
                }
                int topBarHeight = kf5ActivityUiConfig.getTopBarHeight();
                if(topBarHeight > 0){
                    // The new params replace the old ones entirely: width MATCH_PARENT, height in
                    // pixels. For example, topBarHeight 120 gives a 120 px bar, and any
                    // RelativeLayout rules on the previous params are dropped.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,topBarHeight);
                    rl_top_layout.setLayoutParams(layoutParams);
                }
            }
            tvTitle = getWidgetByName("kf5_title");
            if(null != tvTitle && null != kf5ActivityUiConfig){
                // -1 means no title color is configured; any other value is used as a color int.
                if(kf5ActivityUiConfig.getTvTitleTextColor() != -1){
                    tvTitle.setTextColor(kf5ActivityUiConfig.getTvTitleTextColor());
                }
                // Only a size other than 22 is applied; setTextSize takes the value in scaled
                // pixels.
                if(kf5ActivityUiConfig.getTvTitleTextSize() != 22){
                    tvTitle.setTextSize(kf5ActivityUiConfig.getTvTitleTextSize());
                }
            }

            tvRightView = getWidgetByName("kf5_right_text_view");
            if(null != tvRightView){
                // The right view shares this listener; onClick here only handles the back image,
                // so subclasses override onClick to react to it.
                tvRightView.setOnClickListener(this);
            }
            if(null != tvRightView && null != kf5ActivityUiConfig){
                // Positive values are color-state-list resource ids, so pressed and disabled
                // colors can differ.
                if(kf5ActivityUiConfig.getTvRightViewTextColorId() > 0){
                    if(getResources().getColorStateList(kf5ActivityUiConfig.getTvRightViewTextColorId()) != null){
                        tvRightView.setTextColor(getResources().getColorStateList(kf5ActivityUiConfig.getTvRightViewTextColorId()));
                    }
                }
                // Only a size other than 20 is applied, as with the title.
                if(kf5ActivityUiConfig.getTvRightViewTextSize() != 20){
                    tvRightView.setTextSize(kf5ActivityUiConfig.getTvRightViewTextSize());
                }
                // A background resource of 0 keeps the layout's background.
                if(kf5ActivityUiConfig.getTvRightViewBackgroundSoure() != 0){
                    tvRightView.setBackgroundResource(kf5ActivityUiConfig.getTvRightViewBackgroundSoure());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置子项目右边视图按钮是否可用
     *
     * @param isEnable
     */
    protected void setTvRightViewEnable(boolean isEnable) {
        if (tvRightView != null) {
            tvRightView.setEnabled(isEnable);
        }
    }

    /**
     * 设置子项目右边视图按钮是文字
     *
     * @param str
     */
    protected void setTvRightViewText(String str) {
        // Null or empty text is ignored, so this cannot clear the label; the existing text is
        // kept.
        if (tvRightView != null && !TextUtils.isEmpty(str)) {
            tvRightView.setText(str);
        }
    }

    /**
     * 设置右边视图不可见
     */
    protected void setTvRightViewInvisible() {
        if (tvRightView != null) {
            tvRightView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置页面TITLE不可见
     */
    protected void setTvTitleInvisible() {
        if (tvTitle != null) {
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 判断右边视图是否可用
     *
     * @return
     */
    protected boolean isTvRightViewEnable() {
        if (tvRightView != null) {
            return tvRightView.isEnabled();
        }
        // With no right view in the layout, it reports disabled.
        return false;
    }

    /**
     * 设置子项目标题文字
     *
     * @param str
     */
    protected void setTvTitleText(String str) {
        // Like the right view, empty or null text leaves the current title in place.
        if (tvTitle != null && !TextUtils.isEmpty(str)) {
            tvTitle.setText(str);
        }
    }

    /**
     * 获取子页面标题文字
     *
     * @return
     */
    protected String getTvTitleText() {
        if (tvTitle != null) {
            return tvTitle.getText().toString();
        }
        // Empty string when the layout has no title view, so callers never get null.
        return "";
    }

    /**
     * 获取标"kf5_title"视图是否可见
     *
     * @return
     */
    protected boolean isTvTitleShown() {
        if (tvTitle != null) {
            // isShown is also false when any ancestor is hidden or the view is not attached.
            return tvTitle.isShown();
        }
        return false;
    }

    /**
     * 获取子页面的布局文件
     *
     * @return
     */
    private int setLayoutResourceID() {
        // Resolved again on each call; onCreate calls it twice, once to check it and once to
        // inflate.
        return ResourceIDFinder.getResLayoutID(layoutName);
    }

    /**
     * 获取布局文件的名称,用于R文件里面布局Layout文件的查找
     *
     * @return
     */
    protected abstract String getViewName();

    /**
     * 通过布局文件中的控件名称来获取控件
     *
     * @param viewName 控件名称
     * @param <T>      省去转类型
     * @return 未找到控件就抛出异常
     */
    protected <T extends View> T getWidgetByName(String viewName) {
        int id = getResID(viewName);
        // Zero from the lookup means the name is not a known id, which is reported with the layout
        // name. A known id that is absent from this layout instead yields null from findViewById.
        if (id == 0) {
            throw new IllegalArgumentException("布局" + layoutName
                    + "中，Id名称为：" + viewName + "的组件不存在！\n请检查您的代码");
        }
        // The unchecked cast means a wrong target type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) findViewById(id);
    }

    /**
     * 根据控件名称获取资源文件中对应控件的id
     *
     * @param strName
     * @return
     */
    protected int getResID(String strName) {
        return ResourceIDFinder.getResIdID(strName);
    }

    /**
     * 根据color名称获取颜色
     *
     * @param strName
     * @return
     */
    protected int getColorByName(String strName) {
        return getResources().getColor(ResourceIDFinder.getResColorID(strName));
    }

    protected int getDimensionByName(String strName) {
        // Returns the dimen resource id itself, not a pixel size; resolve it through
        // getResources() to get a measurement.
        return ResourceIDFinder.getResDimenID(strName);
    }

    /**
     * 根据drawable名称获取Drawable
     *
     * @param resDrawable
     * @return
     */
    protected Drawable getResDrawableByName(String resDrawable) {
        return getResources().getDrawable(ResourceIDFinder.getResDrawableID(resDrawable));
    }

    /**
     * 根据animation filename来获取相应动画文件的资源ID
     *
     * @param anim
     * @return
     */
    protected int getResAnimIDByAnimName(String anim) {
        return ResourceIDFinder.getResAnimID(anim);
    }

    /**
     * 根据string的name获取对应的string
     *
     * @param strName
     * @return
     */
    protected String getResString(String strName) {
        // The name is resolved to an id first, so an unknown name reaches getString with whatever
        // id the finder returns.
        return getString(ResourceIDFinder.getResStringID(strName));
    }

    /**
     * 通过名称获取布局文件id
     *
     * @param fileNameLayout
     * @return
     */
    protected int getResLayoutID(String fileNameLayout) {
        return ResourceIDFinder.getResLayoutID(fileNameLayout);
    }

    /**
     * 启动一个没有数据传递的Activity
     *
     * @param clazz
     */
    protected void startActivityWithoutExtras(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 启动一个带数据传递的的Activity
     *
     * @param clazz
     * @param bundle
     */
    protected void startActivityWithExtras(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 获取传递过来的intent
     */
    protected void getDataIntent() {

    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 设置数据
     */
    protected void setUpData() {

    }

    /**
     * 打开显示提示框
     */
    protected void showDialog(String content) {
        try {
            // Each start call should be matched by closeDialog, which takes the same branch, so
            // the custom callback gets a paired finish.
            if(null != httpRequestLoadingDialogCallBack){//自定义加载框
                httpRequestLoadingDialogCallBack.onHttpRequestStart(activity,content);
            }else{//默认加载框
                // The default dialog is created lazily and reused. Empty content leaves the
                // previous message, so a second call with "" shows the last text again.
                if (dialogView == null) {
                    dialogView = new ProgressDialog(activity);
                }
                if (!TextUtils.isEmpty(content)) {
                    dialogView.setContent(content);
                }
                dialogView.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取提示框是否显示
     *
     * @return
     */
    protected boolean isDialogShowing() {
        // Only reflects the built-in dialog; while a custom loading callback is in use this stays
        // false.
        if (dialogView != null) {
            return dialogView.isShowing();
        }
        return false;
    }

    protected void closeDialog() {
        try {
            // Mirrors showDialog: the custom callback is told the request finished; otherwise the
            // built-in dialog is dismissed if it was ever created.
            if(null != httpRequestLoadingDialogCallBack){//自定义加载框
                httpRequestLoadingDialogCallBack.onHttpRequestFinish(activity);
            }else{//默认加载框
                if (dialogView != null) {
                    dialogView.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提示Toast
     *
     * @param content
     */
    protected void showToast(String content) {
        try {
            Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showInternetErrorToast() {
        try {
            Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求失败时的通用弹窗
     *
     * @param errMsg
     */
    protected void showInternetRequestNotOkDialog(String errMsg) {
        // Null or empty messages fall back to a generic failure text; no click callback is passed,
        // so the dialog only dismisses itself.
        if (!TextUtils.isEmpty(errMsg)) {
            showDialogWithOneBtn("温馨提示", errMsg, "确定", null);
        } else {
            showDialogWithOneBtn("温馨提示", "请求失败", "确定", null);
        }
    }
    protected void showDialogWithOneBtn(final String title, final String message, final String btnStr, final OnDialogBtnClickCallBack onDialogBtnClickCallBack) {
        try {
            if(null != kf5ActivityUiConfig && kf5ActivityUiConfig.getUserDefinedDialogCallBack() != null){
                // The custom dialog gets "取消" as the left label and btnStr as the right one. Its
                // positive button maps to onRightBtnClick and its negative button to
                // onLeftBtnClick.
                kf5ActivityUiConfig.getUserDefinedDialogCallBack().onShowUserDefinedDialog(activity,title,message,"取消",btnStr,new DialogBtnClickCallBack() {
                    @Override
                    public void onPositiveBtnClick() {
                        if(null != onDialogBtnClickCallBack){
                            onDialogBtnClickCallBack.onRightBtnClick();
                        }
                    }

                    @Override
                    public void onNegativeBtnClick() {
                        if(null != onDialogBtnClickCallBack){
                            onDialogBtnClickCallBack.onLeftBtnClick();
                        }
                    }
                });
            }else{
                // In the built-in dialog btnStr is the only button, on the left, so a click there
                // calls onLeftBtnClick. Callers that must work with both paths should handle both
                // callback methods.
                if (chatDialogOneBtn == null) {
                    chatDialogOneBtn = new ChatDialog(activity);
                }
                // The single-button dialog is cached and reconfigured on each call, so the last
                // title, message and listener win.
                chatDialogOneBtn.setTitle(title).setMessage(message).setLeftButton(btnStr, new ChatDialog.onClickListener() {
                    @Override
                    public void onClick(ChatDialog dialog) {
                        dialog.dismiss();
                        if(null != onDialogBtnClickCallBack){
                            onDialogBtnClickCallBack.onLeftBtnClick();
                        }
                    }
                });
                chatDialogOneBtn.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialogWithTwoBtn(final String title, final String message, final String leftBtnStr, final String rightBtnStr, final OnDialogBtnClickCallBack onDialogBtnClickCallBack) {
        try {
            // With a custom dialog callback configured, both labels are passed through; positive
            // maps to onRightBtnClick and negative to onLeftBtnClick.
            if(null != kf5ActivityUiConfig && kf5ActivityUiConfig.getUserDefinedDialogCallBack() != null){
                kf5ActivityUiConfig.getUserDefinedDialogCallBack().onShowUserDefinedDialog(activity,title,message,leftBtnStr,rightBtnStr,new DialogBtnClickCallBack() {
                    @Override
                    public void onPositiveBtnClick() {
                        if(null != onDialogBtnClickCallBack){
                            onDialogBtnClickCallBack.onRightBtnClick();
                        }
                    }

                    @Override
                    public void onNegativeBtnClick() {
                        if(null != onDialogBtnClickCallBack){
                            onDialogBtnClickCallBack.onLeftBtnClick();
                        }
                    }
                });
            }else{
                // This two-button dialog is a separate cached instance from the one-button dialog,
                // so the two can be configured independently.
                if (chatDialogTwoBtn == null) {
                    chatDialogTwoBtn = new ChatDialog(activity);
                }
                chatDialogTwoBtn.setTitle(title).setMessage(message).setLeftButton(leftBtnStr, new ChatDialog.onClickListener() {
                    @Override
                    public void onClick(ChatDialog dialog) {
                        // The dialog is dismissed before the caller's callback runs, so the
                        // callback may open another dialog without closing this one first.
                        dialog.dismiss();
                        if(null != onDialogBtnClickCallBack){
                            onDialogBtnClickCallBack.onLeftBtnClick();
                        }
                    }
                }).setRightButton(rightBtnStr, new ChatDialog.onClickListener() {
                    @Override
                    public void onClick(ChatDialog dialog) {
                        dialog.dismiss();
                        if(null != onDialogBtnClickCallBack){
                            onDialogBtnClickCallBack.onRightBtnClick();
                        }
                    }
                });
                chatDialogTwoBtn.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面中所有视图的点击事件监听方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Only the back image is handled here, and it finishes the activity. Overrides that handle
        // the right view should call super to keep back navigation.
        if (v == backImg) {
            finish();
        }

    }

    /**
     * dialog弹出窗口回调
     */
    public interface OnDialogBtnClickCallBack {
        /**
         * 弹框左边按钮点击事件（取消）
         */
        void onLeftBtnClick();

        /**
         * 弹框右边按钮点击事件（确定）
         */
        void onRightBtnClick();
    }
}
