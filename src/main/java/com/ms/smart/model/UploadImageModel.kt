/*
 * Uploads an image in two steps. getSignature asks the getSignature action to sign a path built
 * from the stored phone number, the checkVerName string resource and a name derived from the type.
 * uploadFile then PUTs the bytes or file to the signed URL with OkHttp. The caller must take
 * signUrl and url from the signature response and pass them in. On success, OssBizImpl.saveUrl
 * records the url and the listener gets an UploadImageBean tied to the ImageView; on failure it
 * gets a message. In both cases the work is posted through UIUtils.postTaskSafely.
 */
package com.ms.smart.model

import android.widget.ImageView
import com.ms.smart.R
import com.ms.smart.bean.UploadImageBean
import com.ms.smart.biz.impl.OssBizImpl
import com.ms.smart.contract.UploadImageContract
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.ThreadHelper
import com.ms.smart.util.UIUtils
import com.ms.smart.util.hasNull
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

class UploadImageModel(view: UploadImageContract.View?) : BaseModel<UploadImageContract.View>(view, false), UploadImageContract.Model {

    /**
     * Holds the constructor's view for the loading calls made in uploadFile.
     */
    private var view: UploadImageContract.View? = view

    /**
     * Each model instance has its own client, and every upload enqueues a call on it.
     */
    private val client: OkHttpClient = OkHttpClient()

    override fun getSignature(data: Any, imageView: ImageView, type: Int, dataSuccess: DataSuccess<Map<String, String>>) {
        // data and imageView are ignored; only the type reaches the request, and no key is added.
        getSignature(type, null, dataSuccess)
    }

    /** As above, the name ending in key when one is given (OssBizImpl.ossUpload's key). */
    fun getSignature(type: Int, key: String?, dataSuccess: DataSuccess<Map<String, String>>) {
        // For example, a null key leaves just OssBizImpl.getName(type), while a given key is
        // appended directly with no separator.
        val name = OssBizImpl.getName(type) + (key ?: "")
        val path = getImageName(name)
        // Only type and key shape this request: they pick the name used for the signed path,
        // always sent as image/jpeg.
        ThreadHelper.getCashedUtil().execute(ModelTask(dataSuccess, "getSignature", true, linkedMapOf("FILEPATH" to path, "CONTENTTYPE" to "image/jpeg")))
    }

    override fun uploadFile(signUrl: String?, url: String?, data: Any, imageView: ImageView, type: Int, listener: UploadImageContract.UploadListener) {
        // Both URLs are needed: signUrl is the PUT target, and url is what gets saved and handed
        // back in the bean.
        if (signUrl.hasNull() || url.hasNull()) {
            listener.onUploadFail("\u83b7\u53d6oss\u56fe\u7247\u52a0\u7b7e\u5931\u8d25")
            return
        }
        // A ByteArray is sent as it is and a String is read as a file path. Any other type fails
        // at once, before loading is shown.
        val body = when (data) {
            is ByteArray -> {
                RequestBody.create("image/jpeg".toMediaTypeOrNull(), data)
            }
            is String -> {
                val file = File(data)
                file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            }
            else -> {
                listener.onUploadFail("data\u7c7b\u578b\u4e0d\u5339\u914d")
                return
            }
        }

        val request = Request.Builder().url(signUrl ?: "").put(body).build()
        // Loading is shown only after the request is built, so the early returns above never have
        // to hide it.
        view?.showLoading(false)
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                UIUtils.postTaskSafely {
                    view?.hideLoading(false)
                    listener.onUploadFail("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read, so the response is closed at once; the status code can
                // still be read after closing.
                response.close()
                // A refused PUT (any status but 2xx) fails like a lost connection.
                if (!response.isSuccessful) return onFailure(call, IOException("HTTP ${response.code}"))
                UIUtils.postTaskSafely {
                    view?.hideLoading(false)
                    // saveUrl runs before the listener is told of success.
                    OssBizImpl.saveUrl(url, type)
                    // Only an upload from a file path reports its local path; a byte upload
                    // reports an empty path.
                    val path = if (data is String) {
                        data
                    } else {
                        ""
                    }
                    val bean = UploadImageBean(path, url)
                    bean.imageView = imageView
                    listener.onUploadSuccess(bean)
                }
            }
        })
    }

    /**
     * 获取图片名称
     */
    private fun getImageName(type: String): String {
        // When hasNull holds for the name, the path is empty; otherwise it is
        // phone/checkVerName/name.jpeg.
        return if (type.hasNull()) {
            ""
        } else {
            "${SharedPrefsUtil.getInstance().phone}/${UIUtils.getString(R.string.checkVerName)}/$type.jpeg"
        }
    }
}
