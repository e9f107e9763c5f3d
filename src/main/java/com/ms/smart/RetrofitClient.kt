package com.ms.smart

import com.ms.smart.base.BaseRetrofitClient
import com.ms.smart.config.TranCode

/**
 * The Retrofit client of the mall API (TranCode.WebUrls.SHOP_API_URL).
 */
object RetrofitClient : BaseRetrofitClient() {

    override fun getUrl(): String = TranCode.WebUrls.SHOP_API_URL

    /** No shared body fields: TOKEN and MAC travel as headers. */
    override fun createCommonParamMap(paramMap: MutableMap<String, Any>): Map<String, Any> = emptyMap()
}
