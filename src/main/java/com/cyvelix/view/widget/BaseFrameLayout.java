/*
 * Gives frame-layout widgets a view tree inflated from a layout the subclass names, with ids
 * looked up by resource name. Construction runs one fixed order: create the resource finder,
 * inflate the layout as the single child, then call the view, listener and initial-data hooks.
 * Concrete subclasses must supply onClick.
 */
package com.cyvelix.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.cyvelix.view.widget.api.ResourceFinderAPI;

abstract class BaseFrameLayout extends FrameLayout implements View.OnClickListener {

    protected abstract String getLayoutName();

    private String layoutName;
    private View container;
    private ResourceFinderAPI resourceFinderAPI;

    public BaseFrameLayout(Context context) {
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        resourceFinderAPI = new ResourceContact();
        // This runs inside the constructor, so a subclass's getLayoutName sees its own instance
        // fields still unset and should return a constant.
        layoutName = getLayoutName();
        // With no parent, the layout root's own layout params are dropped, and addView then gives
        // it FrameLayout's default params.
        container = LayoutInflater.from(getContext()).inflate(getLayoutId(layoutName), null, false);
        addView(container);
        initView();
        bindListener();
        setViewInitialData();
    }

    /**
     * 初始化view
     */
    protected void initView() {

    }

    /**
     * 绑定监听事件
     */
    protected void bindListener() {
    }

    /**
     * 设置初始数据
     */
    protected void setViewInitialData() {
    }

    /**
     * 获取布局id
     *
     * @param name 布局名称
     * @return 布局id
     */
    protected int getLayoutId(String name) {
        return resourceFinderAPI.getLayoutID(name);
    }

    /**
     * 获取资源文件id， 包含文件夹中的图片
     */
    protected int getResID(String name) {
        return resourceFinderAPI.getResID(name);
    }

    /**
     * 获取string.xml文件中的字符串的id
     *
     * @return 字符串id
     */
    protected int getResStringID(String name) {
        return resourceFinderAPI.getResStringID(name);
    }

    /**
     * 获取界面中的控件
     *
     * @param widgetName 控件名称
     * @param <T>        控件类型
     * @return View
     */
    protected <T extends View> T getWidgetByName(String widgetName) {
        int id = getResID(widgetName);
        // An id of 0 counts as not found, so fail with the layout and widget names.
        if (id == 0) {
            throw new IllegalArgumentException("布局" + layoutName + "中，Id名称为：" + widgetName + "的组件不存在！\n请检查您的代码");
        }
        // The unchecked cast means a wrong T fails at the caller's assignment.
        return (T) container.findViewById(id);
    }

    protected void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
