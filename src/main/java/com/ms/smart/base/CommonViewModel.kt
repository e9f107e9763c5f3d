/*
 * Lets view models take an ApiService from RetrofitClient and build request parameters with its
 * createMap merge.
 */
package com.ms.smart.base

import com.ms.smart.ApiService
import com.ms.smart.RetrofitClient

open class CommonViewModel:BaseViewModel(){
    val mService: ApiService = RetrofitClient.getService(ApiService::class.java)

    override fun getParamMap(paramMap: MutableMap<String, Any>): MutableMap<String, String> {
        return RetrofitClient.createMap(paramMap).toMutableMap()
    }



}
