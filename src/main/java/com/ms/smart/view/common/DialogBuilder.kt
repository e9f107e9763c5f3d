/*
 * Fluent builder that creates a themed BaseDialog and forwards each setter to its fields. The
 * required order is setters, then build, which runs initDialog to apply them, then show, which
 * first lets the DialogBandData callback fill the content view.
 */
package com.ms.smart.view.common

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ms.smart.R

class DialogBuilder {

    private lateinit var dialog: BaseDialog

    private var mBandData: DialogBandData? = null

    fun setBandData(bandData: DialogBandData): DialogBuilder {
        mBandData = bandData
        return this
    }

    private lateinit var mFragmentManager: FragmentManager

    constructor(act: AppCompatActivity) {
        mFragmentManager = act.supportFragmentManager
        dialog = BaseDialog(act, R.style.MyDialogStyle)
    }

    constructor(fragment: Fragment) {
        mFragmentManager = fragment.childFragmentManager
        // Requires the fragment to be attached; a null context makes the !! throw.
        dialog = BaseDialog(fragment.context!!, R.style.MyDialogStyle)
    }

    fun setDialogType(dialogTyp: DialogType): DialogBuilder {
        dialog.dialogType = dialogTyp
        return this
    }

    fun isCancelOutSide(isCancelOutSide: Boolean): DialogBuilder {
        dialog.isCancelOutSide = isCancelOutSide
        return this
    }

    fun setOnDialogDismiss(onDialogDismiss: BaseDialog.OnDialogDismiss): DialogBuilder {
        dialog.setOnDialogDismiss(onDialogDismiss)
        return this
    }

    fun setContentView(layout: Int): DialogBuilder {
        dialog.setLayout(layout)
        return this
    }

    fun setContentView(view: View): DialogBuilder {
        dialog.view = view
        return this
    }

    fun setGravity(gravity: Int): DialogBuilder {
        dialog.gravity = gravity
        return this
    }

    fun isMatchWidth(isMatchWidth: Boolean): DialogBuilder {
        dialog.isMatchWidth = isMatchWidth
        return this
    }

    fun setStyle(dialogStyle: Int): DialogBuilder {
        dialog.dialogStyle = dialogStyle
        return this
    }

    /**
     * Must run before show; setters called after this change fields but not the window layout
     * already applied.
     */
    fun build(): DialogBuilder {
        dialog.initDialog()
        return this
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    /**
     * Dismisses only when showing, so calling it twice or before show does nothing.
     */
    fun dismissDialog() {
        if (isShowing()) {
            dialog.dismiss()
        }
    }

    fun getDialog(): BaseDialog {
        return this.dialog
    }


    /**
     * The callback receives the view chosen by build, so for SIMPLE or NOTICE it gets the inflated
     * fixed layout, not one passed to setContentView.
     */
    fun show(): BaseDialog {
        if (mBandData != null)
            mBandData!!.onBandData(dialog.view, dialog)
        dialog.show()
        return dialog
    }

    enum class DialogType {
        SIMPLE,
        CUSTOM,
        NOTICE
    }

}
