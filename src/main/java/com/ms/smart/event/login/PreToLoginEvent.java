/*
 * Adds no members to BaseEventBean, so any state it has comes from that base type.
 */
package com.ms.smart.event.login;

import com.ms.smart.bean.BaseEventBean;

public class PreToLoginEvent extends BaseEventBean {
}
