package com.ms.smart.event.loan;

/**
 * Loan-开户事件
 */

public class LoanRefreshEvent {
}
