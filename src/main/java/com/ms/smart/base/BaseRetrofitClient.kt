/*
 * Builds Retrofit service proxies on one OkHttp client, created lazily and shared by every service
 * from the same instance. Subclasses supply the base URL and the common request parameters, and
 * createMap merges those parameters before handing the map to ReqMessage. Each call passes through
 * the interceptors in the order they were added: basic logging, the timing and body logger, then
 * the header interceptor. Because the headers are added last, the logged request headers never
 * include TOKEN or MAC.
 */
package com.ms.smart.base

import android.util.Log
import com.ms.smart.ReqMessage
import com.ms.smart.context.DataContext
import com.ms.smart.util.MacUtil
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.fastjson.FastJsonConverterFactory
import java.util.concurrent.TimeUnit

abstract class BaseRetrofitClient {

    companion object CLIENT {
        // 超时时间 80s
        private const val TIME_OUT = 80L
    }

    private val TAG = "OkHttp"
    /**
     * Used as the Retrofit base URL each time getService is called.
     */
    abstract fun getUrl(): String

    abstract fun createCommonParamMap(paramMap: MutableMap<String, Any>): Map<String, Any>

    fun createMap(paramMap: MutableMap<String, Any>): Map<String, String> {
        // This changes the caller's map, and common keys overwrite any keys the caller already
        // set.
        paramMap.putAll(createCommonParamMap(paramMap))
        return ReqMessage.getInstance().message(paramMap)
    }

    private fun getHttpLoggingInterceptor() = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    /**
     * Token 拦截器
     */
    private val headInterceptor = Interceptor { chain ->
        var request = chain.request()
        val token = DataContext.getInstance().appToken
        val builder = request.newBuilder().addHeader("TOKEN", token)
        val mac = MacUtil.getMac(BaseApplication.getContext())
        // The MAC header is sent only when a MAC can be read, and TOKEN is always added.
        if (mac != null) builder.addHeader("MAC", mac)

        request = builder.build()
        chain.proceed(request)
    }


    /**
     * 记录请求信息拦截器
     */
    private val interceptor = Interceptor { chain ->
        val request = chain.request()
        // The elapsed time covers the header interceptor below this one as well as the network
        // round trip.
        val t1 = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        val t2 = System.currentTimeMillis()
        val t3 = t2 - t1
        val b = response.body
        val type = b?.contentType()
        // Reading the body as a string uses it up, so the response is rebuilt further down.
        val content = response.body?.string()

        Log.e(TAG, "----------Request Start----------------")
        Log.e(TAG, "| " + request + request.headers)
        Log.e(TAG, "| Response:$content")
        Log.e(TAG, "----------Request End:" + t3 + "毫秒----------")

        // 响应体已被读取，需重新构建
        response.newBuilder()
                .body(if (content != null) ResponseBody.create(type, content) else null)
                .build()
    }

    /**
     * OK Client
     */
    private val client: OkHttpClient by lazy {
        // Connect, write and read each allow 80 seconds.
        OkHttpClient.Builder()
                .addInterceptor(getHttpLoggingInterceptor())
                .addInterceptor(interceptor)
                .addInterceptor(headInterceptor)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build()
    }

    /**
     * 获取 Service
     */
    fun <S> getService(serviceClass: Class<S>)=Retrofit.Builder()
            .client(client)
            .addConverterFactory(FastJsonConverterFactory.create())
            .baseUrl(getUrl())
            .build()
            .create(serviceClass)
}
