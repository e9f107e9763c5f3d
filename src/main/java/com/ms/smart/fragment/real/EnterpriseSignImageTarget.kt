/*
 * Glide target that sets a loaded bitmap directly on the given ImageView, applying no transition.
 */
package com.ms.smart.fragment.real

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class EnterpriseSignImageTarget(private val imageView: ImageView) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        imageView.setImageBitmap(bitmap)
    }
}
