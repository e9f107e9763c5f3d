package com.ms.smart.event.subsidy;

/**
 * 去钱包分享返现记录
 */
public class ToCashBackRecordsEvent {
}
