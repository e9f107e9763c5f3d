/*
 * Gives each row a pinyin string and an index tag, sorts the rows by them, and draws a column of
 * letters that drives the list. setNeedRealIndex must be called before setmSourceDatas for the
 * letter set to follow the rows. onTouchEvent scrolls through mLayoutManager and shifts by
 * mHeaderViewCount, so both should be set before touches arrive.
 */
package com.ms.smart.view.indexBar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.icu.text.Transliterator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.smart.view.indexBar.bean.BaseIndexPinyinBean

/**
 * The letter column beside an indexed list. Given the rows, it sorts them by pinyin and sets their
 * index letters; touching a letter scrolls the list to that group and shows the letter in the hint.
 */
class IndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private var mIndexDatas: MutableList<String> = ('A'..'Z').map { it.toString() }.toMutableList().apply { add("#") }
    private var mSourceDatas: List<BaseIndexPinyinBean> = emptyList()
    private var mPressedShowTextView: TextView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var isNeedRealIndex = false
    private var mHeaderViewCount = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }

    fun setmPressedShowTextView(view: TextView?): IndexBar = apply { mPressedShowTextView = view }

    /** Show only the letters that rows have. */
    fun setNeedRealIndex(needRealIndex: Boolean): IndexBar = apply { isNeedRealIndex = needRealIndex }

    fun setmLayoutManager(manager: LinearLayoutManager): IndexBar = apply { mLayoutManager = manager }

    fun setHeaderViewCount(count: Int): IndexBar = apply { mHeaderViewCount = count }

    /** Sets pinyin and index letter of each row and sorts the list in place. */
    fun setmSourceDatas(datas: MutableList<out BaseIndexPinyinBean>): IndexBar {
        for (bean in datas) {
            val pinyin = toPinyin(bean.getTarget())
            bean.baseIndexPinyin = pinyin
            val first = pinyin.firstOrNull()?.uppercaseChar()
            // Example: 中国 transliterates to zhongguo and gets Z; a target starting with a digit,
            // or an empty one, gets #.
            bean.baseIndexTag = if (first != null && first in 'A'..'Z') first.toString() else "#"
        }
        // Rows tagged # go last because false sorts before true; within a tag, rows are ordered by
        // pinyin.
        datas.sortWith(compareBy<BaseIndexPinyinBean>({ it.baseIndexTag == "#" }, { it.baseIndexTag }, { it.baseIndexPinyin }))
        mSourceDatas = datas
        // Tags arrive in sorted order, so # stays last here too.
        if (isNeedRealIndex) mIndexDatas = datas.mapNotNull { it.baseIndexTag }.distinct().toMutableList()
        requestLayout()
        invalidate()
        return this
    }

    override fun onDraw(canvas: Canvas) {
        if (mIndexDatas.isEmpty()) return
        // Example: a bar 540 px tall with 27 letters gives 20 px slots; letter 0's baseline sits
        // at 10 plus a third of the text size, roughly centring it.
        val gap = height.toFloat() / mIndexDatas.size
        mIndexDatas.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, gap * i + gap / 2 + mPaint.textSize / 3, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mIndexDatas.isEmpty() || height == 0) return true
        // Maps the touch to a slot: y 100 on that 540 px bar gives 100/540*27 = 5, the letter F;
        // drags above or below the bar clamp to the first or last letter.
        val index = (event.y / height * mIndexDatas.size).toInt().coerceIn(0, mIndexDatas.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val letter = mIndexDatas[index]
                mPressedShowTextView?.apply { visibility = VISIBLE; text = letter }
                val position = mSourceDatas.indexOfFirst { it.baseIndexTag == letter }
                // A letter with no rows only shows the hint; otherwise the group's first row is
                // brought to the top.
                if (position != -1) mLayoutManager?.scrollToPositionWithOffset(position + mHeaderViewCount, 0)
            }
            else -> mPressedShowTextView?.visibility = GONE
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    private fun toPinyin(text: String): String = try {
        Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).replace(" ", "")
    } catch (e: Throwable) {
        // If transliteration can't run, the raw text is used, so Latin text still gets its letter
        // and Han text gets #.
        text
    }
}
