/*
 * Shows the app's notice popups, as text or image, built from either a NoticeBean or a push
 * template. Each show method builds an XPopup that back presses and outside touches cannot
 * dismiss, and that is destroyed when dismissed. On confirm, the notice is converted by the
 * matching convertNoticeJump extension and passed to onNoticeConfirm, which navigates only when
 * canJump is "1". On cancel, the caller's optional block runs; confirm never runs it.
 */
package com.ms.smart.util

import android.app.Activity

import com.lxj.xpopup.XPopup
import com.ms.smart.bean.AdvertisementBean
import com.ms.smart.bean.NoticeBean
import com.ms.smart.bean.NoticeJumpBean
import com.ms.smart.bean.PushNoticeBean
import com.ms.smart.view.ImageNoticeDialog
import com.ms.smart.view.NoticeDialog

import org.json.JSONObject

object PushMsgDialogUtils {

    /**
     * Copies the jump target and open type into an AdvertisementBean and hands it to
     * JumpUtils.jumpToAct; any canJump other than "1" makes confirm do nothing.
     */
    private val onNoticeConfirm = { activity: Activity, it: NoticeJumpBean ->
        if (it.canJump == "1") {
            val bean = AdvertisementBean().apply {
                androidopenaddress = it.andriodOpenAddress
                opentype = it.opentype
            }
            // Stores realnameFlag in expand as a JSON string; both converters set it to "0", so
            // expand becomes {"realnameFlag":"0"}.
            JSONObject().apply {
                put("realnameFlag", it.realnameFlag)
            }.toString().apply {
                bean.expand = this@apply
            }
            JumpUtils.jumpToAct(activity, bean)
        }
    }

    /**
     * The fourth argument uses the same test as canJump in convertNoticeJump: "0" when hasNull()
     * holds for androidAddress or openType is "1", otherwise "1". A null title or body is shown as
     * an empty string.
     */
    fun showTextNotice(activity: Activity, notice: NoticeBean, block: (() -> Unit)? = null) {
        XPopup.Builder(activity).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
            .asCustom(
                NoticeDialog(
                    activity,
                    notice.title ?: "",
                    notice.body ?: "",
                    if (notice.androidAddress.hasNull() || notice.openType == "1") "0" else "1"
                ).apply {
                    onConfirm = {
                        onNoticeConfirm(activity, notice.convertNoticeJump())
                    }
                    onCancel = {
                        block?.invoke()
                    }
                }
            ).show()
    }

    fun showTextNotice(activity: Activity, notice: PushNoticeBean.Templet, block: (() -> Unit)? = null) {
        XPopup.Builder(activity).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
            .asCustom(
                NoticeDialog(
                    activity,
                    notice.title ?: "",
                    notice.body ?: "",
                    if (notice.androidAddress.hasNull() || notice.openType == "1") "0" else "1"
                ).apply {
                    onConfirm = {
                        onNoticeConfirm(activity, notice.convertNoticeJump())
                    }
                    onCancel = {
                        block?.invoke()
                    }
                }
            ).show()
    }

    /**
     * A null image URL becomes an empty string; the first lambda is the confirm action and the
     * second the cancel action.
     */
    fun showImageNotice(activity: Activity, imageUrl: String?, notice: NoticeBean, block: (() -> Unit)? = null) {
        XPopup.Builder(activity).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
            .asCustom(
                ImageNoticeDialog(
                    activity, imageUrl ?: "", {
                        onNoticeConfirm(activity, notice.convertNoticeJump())
                    }, {
                        block?.invoke()
                    }
                )
            ).show()
    }

    fun showImageNotice(activity: Activity, imageUrl: String?, notice: PushNoticeBean.Templet, block: (() -> Unit)? = null) {
        XPopup.Builder(activity).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).isDestroyOnDismiss(true)
            .asCustom(
                ImageNoticeDialog(
                    activity, imageUrl ?: "", {
                        onNoticeConfirm(activity, notice.convertNoticeJump())
                    }, {
                        block?.invoke()
                    }
                )
            ).show()
    }

    /**
     * For example, openType "1" gives canJump "0" and opentype "", so confirming such a notice
     * does not navigate.
     */
    private fun NoticeBean.convertNoticeJump(): NoticeJumpBean {
        return NoticeJumpBean().also {
            it.andriodOpenAddress = androidAddress ?: ""
            it.canJump = if (androidAddress.hasNull() || this.openType == "1") "0" else "1"
            // "2" maps to "1" and "3" maps to "2"; any other value, null included, maps to "".
            it.opentype = when (openType) {
                "2" -> "1"
                "3" -> "2"
                else -> ""
            }
            it.realnameFlag = "0"
        }
    }

    /**
     * Applies the same mapping as the NoticeBean converter to the push template's fields.
     */
    private fun PushNoticeBean.Templet.convertNoticeJump(): NoticeJumpBean {
        return NoticeJumpBean().also {
            it.andriodOpenAddress = androidAddress ?: ""
            it.canJump = if (androidAddress.hasNull() || this.openType == "1") "0" else "1"
            it.opentype = when (openType) {
                "2" -> "1"
                "3" -> "2"
                else -> ""
            }
            it.realnameFlag = "0"
        }
    }
}
