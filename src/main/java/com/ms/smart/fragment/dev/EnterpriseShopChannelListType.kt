/*
 * Gson TypeToken that keeps the RelatedSettlementCardBean list element type for deserializing.
 */
package com.ms.smart.fragment.dev

import com.google.gson.reflect.TypeToken
import com.ms.smart.bean.RelatedSettlementCardBean

class EnterpriseShopChannelListType : TypeToken<MutableList<RelatedSettlementCardBean>>()
