/*
 * Adds no members to BaseEventBean; only its type distinguishes it from other events.
 */
package com.ms.smart.event.login;

import com.ms.smart.bean.BaseEventBean;

public class ToPwdForgetVerifyEvent extends BaseEventBean {
}
