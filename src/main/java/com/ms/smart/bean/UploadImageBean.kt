/*
 * Holds an image's local path and its optional URL. imageView is lateinit, so reading it before it
 * has been assigned throws.
 */
package com.ms.smart.bean

import android.widget.ImageView

data class UploadImageBean(var filePath: String = "", var fileUrl: String? = null){
    lateinit var imageView: ImageView
}
