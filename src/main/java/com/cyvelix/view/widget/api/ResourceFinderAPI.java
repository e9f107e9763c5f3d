/*
 * Name-to-id lookups for layouts, view ids and strings, which ResourceContact implements.
 */
package com.cyvelix.view.widget.api;

/**
 * 按名称查找布局、控件与字符串资源
 */
public interface ResourceFinderAPI {
    int getLayoutID(String name);

    int getResID(String name);

    int getResStringID(String name);
}
