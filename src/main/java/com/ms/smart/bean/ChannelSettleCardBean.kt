/*
 * Wraps a mutable list of settlement card beans that starts empty rather than null.
 */
package com.ms.smart.bean

import java.io.Serializable

data class ChannelSettleCardBean(
        var channelSettleCardList : MutableList<RelatedSettlementCardBean> = ArrayList()) : Serializable
