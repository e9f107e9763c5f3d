package com.ms.smart.event.loan;

/**
 * Loan-提升评分-提交认证结果事件
 */
public class ToZmxyResultEvent {
}
