/*
 * Compresses picked images for the picture selector by handing the source URIs to Luban and
 * reporting each result through the selector's key-value callback, keyed by its source. A lazily
 * created shared instance is handed out by create.
 */
package com.ms.smart.util

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class ImageCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context?, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
        // Luban leaves sources under its threshold of 100 uncompressed. On success the callback
        // gets the compressed file's absolute path, and on failure it gets null for that source.
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {

                    }

                    override fun onSuccess(source: String?, compressFile: File?) {
                        call?.onCallback(source, compressFile?.absolutePath)
                    }

                    override fun onError(source: String?, e: Throwable?) {
                        call?.onCallback(source, null)
                    }
                }).launch()
    }

    companion object {
        var instance: ImageCompressEngine? = null

        /**
         * The lock is taken only while instance is still null, and the second check inside it
         * stops two racing threads from each building one.
         */
        fun create(): ImageCompressEngine? {
            if (instance == null) {
                synchronized(ImageCompressEngine::class.java) {
                    if (instance == null) {
                        instance = ImageCompressEngine()
                    }
                }
            }
            return instance
        }
    }

}
