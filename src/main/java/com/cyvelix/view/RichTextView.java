/*
 * Shows text with emoji spans inserted by EmojiconHandler, sizing each emoji from the screen width
 * in pixels. Every text assignment, including the one made during construction and by
 * setEmojiconSize, goes through the overridden setText, which rebuilds the text into a spannable
 * before handing it to TextView.
 */
package com.cyvelix.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.zaldarix.emoji.EmojiconHandler;

public class RichTextView extends TextView {
	private int mEmojiconSize;
	private int mEmojiconAlignment;
	private int mEmojiconTextSize;
	private int mTextStart = 0;
	private int mTextLength = -1;
	private boolean mUseSystemDefault = false;

	public RichTextView(Context context) {
		super(context);
		init(null, context);
	}

	public RichTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, context);
	}
	
	public RichTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, context);
	}

	private void init(AttributeSet attrs, Context context) {

		// The current text size is captured once here, so later text-size changes do not affect
		// the size passed to the emoji handler.
		mEmojiconTextSize = (int) getTextSize();
		
		DisplayMetrics metric = new DisplayMetrics();
		// Exact widths 800 and 768 give 40 rather than the 52 their range would give; otherwise,
		// for example, width 1080 gives 26 * 3 = 78 and width 400 gives (int) 23.4 = 23.
		int wid = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;

		// Emoji size scales with the screen width
		if (wid == 800) {
			mEmojiconSize = 40;
		} else if (wid == 768) {
			mEmojiconSize = 40;
		} else if (wid >= 1440) {
			mEmojiconSize = 26 * 4;
		} else if (wid >= 1080 && wid < 1440) {
			mEmojiconSize = 26 * 3;
		} else if (wid >= 720 && wid < 1080) {
			mEmojiconSize = 26 * 2;
		} else if (wid >= 480 && wid < 720) {
			mEmojiconSize = (int) (26 * 1.35);
		} else if (wid >= 320 && wid < 480) {
			mEmojiconSize = (int) (26 * .9);
		} else {
			mEmojiconSize = (int) (26 * 0.6);
		}
		
		mEmojiconAlignment = DynamicDrawableSpan.ALIGN_BASELINE;
		mTextStart = 0;
		mTextLength = -1;
		mUseSystemDefault = false;

		// Re-applies the current text so it is converted again using the sizes just computed.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Empty or null text skips conversion and goes straight to TextView.
		if (!TextUtils.isEmpty(text)) {
			Spannable spannable = new SpannableStringBuilder(text);
			EmojiconHandler.addEmojis(getContext(), spannable, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize,mTextStart, mTextLength, mUseSystemDefault);
			text = spannable;
		}
		super.setText(text, type);
	}

	public void setEmojiconSize(int pixels) {
		mEmojiconSize = pixels;
		// The one-argument setText reaches the override above, so existing text is re-converted at
		// the new size.
		super.setText(getText());
	}

	public void setUseSystemDefault(boolean useSystemDefault) {
		// Only affects text set after this call; the current text is not re-converted.
		this.mUseSystemDefault = useSystemDefault;
	}

}
