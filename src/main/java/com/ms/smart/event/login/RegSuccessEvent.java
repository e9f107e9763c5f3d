package com.ms.smart.event.login;

import com.ms.smart.bean.BaseEventBean;

/**
 * 注册成功事件
 */
public class RegSuccessEvent extends BaseEventBean {
}
