package com.ms.smart.event.loan;

/**
 * 进入历史交易
 */
public class ToLoanRecordsEvent {
}
