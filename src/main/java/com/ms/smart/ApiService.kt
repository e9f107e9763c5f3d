package com.ms.smart

import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit calls of the mall's checkout counter; the host is RetrofitClient's.
 */
interface ApiService {

    /** Pay types and order of a mall order (NewShopViewModel.getPayTypeInfo). */
    @FormUrlEncoded
    @POST("api184")
    suspend fun api184(@FieldMap params: Map<String, String>): ResponseBody

    /** Standard cashier call: the path is the channel's own trade code. */
    @FormUrlEncoded
    @POST("{tranCode}")
    suspend fun customUrl(@Path(value = "tranCode", encoded = true) tranCode: String,
                          @FieldMap params: Map<String, String>): ResponseBody
}
