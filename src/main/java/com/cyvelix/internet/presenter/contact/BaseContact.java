/*
 * Only the context is set here; resultCode and resultMessage keep Java's defaults of 0 and null
 * until a subclass assigns them.
 */
package com.cyvelix.internet.presenter.contact;

import android.content.Context;

/**
 * 接口提供者基类: 保存上下文与最近一次请求的结果码和信息
 */
public abstract class BaseContact {
    protected Context context;
    protected int resultCode;
    protected String resultMessage;

    public BaseContact(Context context) {
        this.context = context;
    }
}
