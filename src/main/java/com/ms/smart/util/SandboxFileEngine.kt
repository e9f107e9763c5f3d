/*
 * Copies a picked file's source path into the app sandbox with SandboxTransformUtils and reports
 * the result through the picture library's callback. A companion object keeps one shared engine,
 * created on the first call to create.
 */
package com.ms.smart.util

import android.content.Context

import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * Uri转File
 */
class SandboxFileEngine : UriToFileTransformEngine {
    /**
     * 需要过滤转换沙盒内资源的Uri
     */
    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        val sandboxPath: String? = SandboxTransformUtils.copyPathToSandbox(
            context,
            srcPath,
            mineType
        )
        // The callback gets the original path as key and the sandbox path as value, passed on even
        // when it is null; nothing is reported when call is null.
        call?.onCallback(srcPath, sandboxPath)
    }

    companion object {

        var instance: SandboxFileEngine? = null

        /**
         * Checks the instance before and after taking the class lock, so racing first calls create
         * one engine and later calls skip the lock.
         */
        fun create(): SandboxFileEngine? {
            if (instance == null) {
                synchronized(SandboxFileEngine::class.java) {
                    if (instance == null) {
                        instance = SandboxFileEngine()
                    }
                }
            }
            return instance
        }
    }
}
