package com.ms.smart.event.subsidy;

/**
 * 去钱包积分记录
 */
public class ToPointRecordsEvent {
}
