package com.ms.smart.event.loan;

/**
 * 进入芝麻信用授权事件
 */

public class ToZmxyAccreditEvent {
}
