package com.ms.smart.event.cardmanage;

/**
 * Describe: 描述   卡管理界面
 */

public class RefreshCardsEvent {

    /**
     * Carries no card data; it just signals that cards should refresh.
     */
    public RefreshCardsEvent() {
        super();
    }
}
