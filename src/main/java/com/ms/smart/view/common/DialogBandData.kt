/*
 * Callback that fills a dialog's content view before it is shown.
 */
package com.ms.smart.view.common

import android.view.View

interface DialogBandData {
    fun onBandData(view: View?, dialog: BaseDialog)
}
