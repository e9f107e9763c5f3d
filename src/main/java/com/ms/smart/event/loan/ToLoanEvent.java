package com.ms.smart.event.loan;

/**
 * 进入贷款页面
 */
public class ToLoanEvent {
}
