package com.ms.smart.event.login;

import com.ms.smart.bean.BaseEventBean;

/**
 * 设置登录密码事件
 */
public class ToPwdForgetSubmitEvent extends BaseEventBean {
}
