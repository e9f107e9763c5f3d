/*
 * Both input paths end in finishWith: the confirm button passes the trimmed typed text, and the
 * album button opens an image picker whose reply is decoded in onActivityResult. finishWith either
 * hands the text back to the caller or, in bind mode, passes it to SweepPresenterImpl. The
 * presenter then drives the ISweepView callbacks, which show a progress box and close it with a
 * success dialog or a toast.
 */
package com.ms.smart.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.EditText
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.ms.smart.R
import com.ms.smart.base.BaseActivity
import com.ms.smart.presenter.impl.SweepPresenterImpl
import com.ms.smart.util.ToastUtils
import com.ms.smart.util.UIUtils
import com.ms.smart.view.TitleView
import com.ms.smart.view.clickDelay
import com.ms.smart.viewInterface.ISweepView

/**
 * 扫码: reads a code from a picked image (ZXing) or as typed text and returns it to the caller as
 * result_type (1 read, 2 nothing read) and result_string. EXTRA_TYPE says what the caller scans;
 * with 1 (扫码绑定终端) the code is a terminal SN that this screen binds (scannerTermBound).
 */
class SweepActivity : BaseActivity(), ISweepView {

    /**
     * by lazy delays creating the presenter until the first bind, so screens in other modes never
     * build one.
     */
    private val bindPresenter by lazy { SweepPresenterImpl(this) }
    /**
     * Kept so that dealSuccess and dealFail can close the box that showDealing opened.
     */
    private var dealing: ProgressDialog? = null

    override fun getLayout(): Int = R.layout.activity_sweep

    override fun isSetContentView(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sweep)
        findViewById<TitleView>(R.id.titleView).init(this, "扫一扫")
        val etCode = findViewById<EditText>(R.id.et_code)
        // trim() makes whitespace-only input empty, which gives result_type 2 outside bind mode.
        findViewById<android.view.View>(R.id.btn_sure).clickDelay { finishWith(etCode.text.toString().trim()) }
        findViewById<android.view.View>(R.id.btn_album).clickDelay {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is not RESULT_OK, so nothing is returned and the screen stays open.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // No uri, a null stream or an undecodable image (decodeStream gives null) all end in
            // "", and use closes the stream after decoding.
            finishWith(data?.data?.let { uri -> contentResolver.openInputStream(uri)?.use { decode(BitmapFactory.decodeStream(it)) } } ?: "")
        }
    }

    private fun finishWith(content: String) {
        // In bind mode nothing is returned to the caller; the content, even when empty, goes to
        // the presenter and the screen stays open.
        if (intent.getIntExtra("EXTRA_TYPE", 0) == 1) {
            bindPresenter.swipe(content)
            return
        }
        val intent = Intent()
        // Example: "ABC123" gives result_type 1, while "" gives 2 with an empty result_string.
        intent.putExtra("result_type", if (content.isEmpty()) 2 else 1)
        intent.putExtra("result_string", content)
        // RESULT_OK is sent even when nothing was read, so callers tell the cases apart by
        // result_type.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showDealing() {
        dealing = UIUtils.getProgressDialog(this, "正在绑定...").apply { show() }
    }

    override fun dealSuccess(message: String) {
        UIUtils.dismissDialogSafely(dealing)
        // The finish lambda passed here is what closes the screen after a successful bind.
        showDialog("绑定成功", { finish() }, "确定", true, false)
    }

    override fun dealFail(resultCode: String, message: String) {
        UIUtils.dismissDialogSafely(dealing)
        // On failure the screen stays open, so another code can be scanned or typed.
        ToastUtils.showShortToast(this, message)
    }

    companion object {
        private const val REQUEST_IMAGE = 1

        /** The text of the first code ZXing finds in the bitmap, or "" when there is none. */
        fun decode(bitmap: android.graphics.Bitmap?): String {
            bitmap ?: return ""
            // One ARGB int per pixel; a 1000×800 image, for example, needs 800,000 ints, about 3.2
            // MB.
            val pixels = IntArray(bitmap.width * bitmap.height)
            // The stride equals the width, so rows sit in the array with no gaps.
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            return try {
                // HybridBinarizer turns luminance into black and white; decode throws, for example
                // NotFoundException when no code is present, and the catch turns any such failure
                // into "".
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: Exception) {
                ""
            }
        }
    }
}
