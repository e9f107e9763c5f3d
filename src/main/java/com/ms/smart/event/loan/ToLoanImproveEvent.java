package com.ms.smart.event.loan;

/**
 * 进入额度评估事件
 */

public class ToLoanImproveEvent {
}
