/*
 * Reserves a title strip above each row that starts a new index-letter group and paints the letter
 * into it. getItemOffsets and onDraw both ask isGroupStart, which maps adapter positions to rows
 * of mDatas by subtracting the header count. That count must match the adapter's headers, and
 * mDatas must already be grouped by tag, as IndexBar's in-place sort leaves it.
 */
package com.ms.smart.view.indexBar.suspension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ms.smart.view.indexBar.bean.BaseIndexPinyinBean

/**
 * Draws the index letter above the first row of each group of an indexed list.
 */
class SuspensionDecoration(context: Context, datas: MutableList<out BaseIndexPinyinBean>) : RecyclerView.ItemDecoration() {
    private var mDatas: List<BaseIndexPinyinBean> = datas
    private var mHeaderViewCount = 0
    private val mTitleHeight = (30 * context.resources.displayMetrics.density).toInt()
    private val mBgPaint = Paint().apply { color = Color.parseColor("#FFEEEEEE") }
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 14 * context.resources.displayMetrics.scaledDensity
    }

    fun setHeaderViewCount(count: Int): SuspensionDecoration = apply { mHeaderViewCount = count }

    fun setmDatas(datas: MutableList<out BaseIndexPinyinBean>) {
        mDatas = datas
    }

    /**
     * Header positions and positions past the end, including the -1 that a detached child reports,
     * fall outside the list and give null.
     */
    private fun tagAt(position: Int): String? = mDatas.getOrNull(position - mHeaderViewCount)?.baseIndexTag

    private fun isGroupStart(position: Int): Boolean {
        val tag = tagAt(position) ?: return false
        // Example with one header and tags A, A, B: position 1 starts a group as the first row, 2
        // does not, and 3 does because B differs from A.
        return position - mHeaderViewCount == 0 || tag != tagAt(position - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (isGroupStart(position)) mTitleHeight else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isGroupStart(position)) continue
            // The strip is painted into the gap that getItemOffsets opened above the child's top.
            val bottom = child.top.toFloat()
            c.drawRect(parent.paddingLeft.toFloat(), bottom - mTitleHeight, (parent.width - parent.paddingRight).toFloat(), bottom, mBgPaint)
            c.drawText(tagAt(position) ?: "", parent.paddingLeft + mTitleHeight / 2f, bottom - mTitleHeight / 3f, mTextPaint)
        }
    }
}
