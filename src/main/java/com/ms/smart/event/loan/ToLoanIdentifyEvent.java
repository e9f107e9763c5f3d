package com.ms.smart.event.loan;

/**
 * 进入我的贷款页面，进入实名认证事件
 */
public class ToLoanIdentifyEvent {
}
