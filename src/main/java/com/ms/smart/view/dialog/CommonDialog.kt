/*
 * Builds and shows a two-button prompt dialog from a Builder. The Builder collects the title,
 * message, button texts, listeners and flags. Its show() passes itself to the CommonDialog
 * constructor, which copies every value into read-only fields, then inflates, fills, sizes and
 * shows a Dialog, so each new CommonDialog is displayed as soon as it is created. The public
 * show() and dismiss() only toggle that one Dialog. A button click first dismisses the dialog,
 * then calls the matching listener with 0 for the left button or 1 for the right one.
 */
package com.ms.smart.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ms.smart.R
import com.ms.smart.util.hasNull

/**
 * Description:通用提示框
 */
class CommonDialog {

    /**
     * 上下文
     */
    private val mContext: Context

    /**
     * 是否有返回键
     */
    private var isHasBack: Boolean = true

    /**
     * 布局
     */
    private lateinit var mDialog: Dialog
    /**
     * These views are found in initView, so they must not be read before it runs; the constructor
     * copies the fields and then calls initView, which keeps that order.
     */
    private lateinit var mTvTitle: TextView
    private lateinit var mTvMessage: TextView
    private lateinit var mTvLeft: TextView
    private lateinit var mTvRight: TextView
    private lateinit var mDiv: View

    /**
     * 赋值
     */
    private val mTitle: String?
    private val mMessage: String?

    /**
     * 按钮的文字内容
     */
    private val mNegativeButtonText: String?
    private val mPositiveButtonText: String?

    /**
     * 按钮的监听事件
     */
    private val mNegativeButtonListener: OnDialogClickListener?
    private val mPositiveButtonListener: OnDialogClickListener?
    private val mIsHideCancelBtn: Boolean

    /**
     * 单一构造函数
     */
    constructor(builder: Builder) {
        this.mContext = builder.mContext
        this.isHasBack = builder.isHasBack
        this.mTitle = builder.mTitle
        this.mMessage = builder.mMessage
        this.mNegativeButtonText = builder.mNegativeButtonText
        this.mPositiveButtonText = builder.mPositiveButtonText
        this.mNegativeButtonListener = builder.mNegativeButtonListener
        this.mPositiveButtonListener = builder.mPositiveButtonListener
        this.mIsHideCancelBtn = builder.mIsHideCancel

        // Runs only after every field is copied, because initView and updateDialogUI read the
        // copied texts and flags.
        initView()
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        val inflate = View.inflate(mContext, R.layout.dialog_common, null)
        mTvTitle = inflate.findViewById(R.id.tv_title)
        mTvMessage = inflate.findViewById(R.id.tv_message)
        mTvLeft = inflate.findViewById(R.id.tv_left)
        mTvRight = inflate.findViewById(R.id.tv_right)
        mDiv = inflate.findViewById(R.id.div)
        mDialog = Dialog(mContext, R.style.CustomDialog)
        mDialog.setContentView(inflate)
        // The same isHasBack flag sets touch-outside dismissal here and back-key cancelling at the
        // end of updateDialogUI.
        mDialog.setCanceledOnTouchOutside(isHasBack) //触摸是否消失
        updateDialogUI()

        // 宽度为屏幕宽度的80%，高度自适应
        val win = mDialog.window
        val display = win?.windowManager?.defaultDisplay
        val params = win?.attributes

        val point = Point()
        display?.getSize(point)
        // Width is 80% of the display width in pixels, truncated, so a 1080-pixel display gives
        // 864. If the window or display is null, the safe calls skip the resize.
        params?.width = (point.x * 0.8).toInt()

        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        win?.attributes = params

        // Because the dialog is shown here, the public show() only matters after a dismiss.
        mDialog.show()
    }

    /**
     * 是否显示
     */
    private fun isShow(): Boolean {
        return mDialog.isShowing
    }

    /**
     * 显示
     */
    fun show() {
        if (!isShow()) {
            mDialog.show()
        }
    }

    /**
     * 取消显示
     */
    fun dismiss() {
        if (isShow()) {
            mDialog.dismiss()
        }
    }

    /**
     * 更新布局（赋值）
     */
    private fun updateDialogUI() {
        // Only a title that hasNull does not report makes the title view visible; otherwise the
        // view keeps the visibility set in the layout.
        val isTitleEmpty = hasNull(mTitle)
        if (!isTitleEmpty) {
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.text = mTitle
        }

        val isMsgEmpty = hasNull(mMessage)
        if (!isMsgEmpty) {
            mTvMessage.text = mMessage
        }

        // Hiding the cancel button also hides the divider. Otherwise the left text is set without
        // a hasNull check, so a null text is set as it is.
        if (mIsHideCancelBtn) {
            mTvLeft.visibility = View.GONE
            mDiv.visibility = View.GONE
        } else {
            mTvLeft.visibility = View.VISIBLE
            mTvLeft.text = mNegativeButtonText
            // The dialog is dismissed before the listener runs, so the listener receives a dialog
            // that is already closed; with a null listener the click only closes the dialog.
            mTvLeft.setOnClickListener {
                mDialog.dismiss()
                mNegativeButtonListener?.onClick(mDialog, 0)
            }
        }

        // The right button is made visible and given a click handler only when hasNull does not
        // report its text; otherwise no handler is attached here.
        val isLeftEmpty = hasNull(mPositiveButtonText)
        if (!isLeftEmpty) {
            mTvRight.visibility = View.VISIBLE
            mTvRight.text = mPositiveButtonText
            mTvRight.setOnClickListener {
                mDialog.dismiss()
                mPositiveButtonListener?.onClick(mDialog, 1)
            }
        }

        mDialog.setCancelable(isHasBack)//返回键是否可取消
    }

    /**
     * Builder类
     */
    class Builder(val mContext: Context) {

        var isHasBack: Boolean = true//返回true是返回键可取消，false不可取消
            private set
        var mTitle: String? = null
            private set
        var mMessage: String? = null
            private set
        var mNegativeButtonText: String? = "取消"
            private set
        var mPositiveButtonText: String? = "确定"
            private set
        var mNegativeButtonListener: OnDialogClickListener? = null
            private set
        var mPositiveButtonListener: OnDialogClickListener? = null
            private set
        var mIsHideCancel: Boolean = false
            private set

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        fun setMessage(message: String?): Builder {
            mMessage = message
            return this
        }

        fun setHideCancelBtn(isHideCancel: Boolean): Builder {
            mIsHideCancel = isHideCancel
            return this
        }

        fun setHasBack(isHasBack: Boolean): Builder {
            this.isHasBack = isHasBack
            return this
        }

        fun setNegativeButton(text: String? = "取消",
                              listener: OnDialogClickListener?): Builder {
            mNegativeButtonText = text
            mNegativeButtonListener = listener
            return this
        }

        /**
         * The default listener is an empty object, so a click on the right button only dismisses
         * the dialog.
         */
        fun setPositiveButton(text: String? = "确定",
                              listener: OnDialogClickListener? = object : OnDialogClickListener {
                                  override fun onClick(dialog: Dialog, which: Int) {

                                  }
                              }): Builder {
            mPositiveButtonText = text
            mPositiveButtonListener = listener
            return this
        }

        /**
         * Creating the CommonDialog also shows it, so this call both builds and displays the
         * dialog; the returned object is used for a later dismiss or show.
         */
        fun show(): CommonDialog {
            val dialog = CommonDialog(this)
            return dialog
        }

    }

    /**
     * 监听回调接口
     */
    fun interface OnDialogClickListener {
        /**
         * @param which  0 --- negative (left)
         * 1 --- positive (right)
         */
        fun onClick(dialog: Dialog, which: Int)
    }
}
