/*
 * Takes the picture selector's result and passes the first item's usable path, with the target
 * ImageView and ossType, to the fragment's upload presenter.
 */
package com.ms.smart.fragment.dev

import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class EnterpriseShopUploadImageCallback(
    private val imageView: ImageView,
    private val fragment: EnterpriseShopFragment,
    private val ossType: Int
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty result, or a first item without a path, does nothing.
        result.getOrNull(0)?.availablePath?.let {
            // The view's tag is reset to empty before the new upload is started.
            imageView.tag = ""
            fragment.uploadPresenter.uploadImage(it, imageView, ossType)
        }
    }

    override fun onCancel() {

    }
}
