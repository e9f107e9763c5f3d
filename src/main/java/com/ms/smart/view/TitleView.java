/*
 * Custom title bar that inflates titleview_layout and sets its title, left and right texts, icons,
 * sizes, colours and background from MyTitleView XML attributes. After construction, init wires
 * the clicks: the left area calls an ITitleLeftClick if one is set and otherwise finishes the
 * given Activity, the right area calls an ITitleRightClick, and the close text always finishes the
 * Activity. The setters change one part at runtime and keep the matching field in step. Clicks do
 * nothing until init has run, and the left and close areas need a non-null Activity to finish it.
 */
package com.ms.smart.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.alpha.XUIAlphaLinearLayout;

public class TitleView extends RelativeLayout {
    /**
     * Only set by init; while null, the left area without a listener and the close text do
     * nothing.
     */
    private Activity mActivity;
    private RelativeLayout rlMain;
    private LinearLayout llLeft;

    private TextView tvRightText;

    private XUIAlphaLinearLayout llRight;
    private TextView tvTitle;
    private TextView tvLeftText;
    private String titleText = "";
    private String leftText = "";
    private String rightText = "";
    private boolean isShowLeftText;
    private int leftImg;
    private int rightImg;


    private float leftTextSize;
    private float rightTextSize;
    private float titleTextSize;
    private int titleTextColor;
    private int leftTextColor;
    private MediumBoldTextView tvClose;
    public interface ITitleLeftClick {
        void onTitleLeftClick(TextView mTextView, ImageView imageView);
    }

    /**
     * Checked on each tap, so setLeftClick works before or after init.
     */
    private ITitleLeftClick mTitleLeftClick;

    public void setLeftClick(ITitleLeftClick onTitleLeftClick) {
        this.mTitleLeftClick = onTitleLeftClick;
    }


    public interface ITitleRightClick {
        void onTitleRightClick(TextView mTextView, ImageView imageView);
    }

    private ITitleRightClick mTitleRightClick;

    public void setRightClick(ITitleRightClick mTitleRightClick) {
        this.mTitleRightClick = mTitleRightClick;
    }
    private ImageView ivLeftImg;
    private ImageView ivRightImg;
    private int rightTextColor;
    private int backgroundColor;

    /**
     * This constructor skips setDefaultData, so no layout is inflated and the child view fields
     * stay null; init and the setters then fail, so one of the attribute constructors is needed.
     */
    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultData(attrs, context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultData(attrs, context);
    }

    public void init(Activity activity) {
        mActivity = activity;
        initListener();
    }

    public void init(Activity activity, String title) {
        mActivity = activity;
        initListener();
        setTitle(title);
    }

    private void setDefaultData(AttributeSet attrs, Context context) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // Inflated without a parent and then added with addView, so the layout's root becomes a
        // child of this RelativeLayout.
        View mView = mLayoutInflater.inflate(R.layout.titleview_layout, null, false);
        ivLeftImg = mView.findViewById(R.id.iv_leftImg);
        ivRightImg = mView.findViewById(R.id.iv_rightImg);
        tvLeftText = mView.findViewById(R.id.tv_leftText);
        rlMain = mView.findViewById(R.id.rl_main);
        llLeft = mView.findViewById(R.id.ll_left);
        llRight = mView.findViewById(R.id.ll_right);
        tvTitle = mView.findViewById(R.id.tv_title);
        tvRightText = mView.findViewById(R.id.tv_rightText);
        tvClose = mView.findViewById(R.id.tv_close);
        addView(mView);
        // Attribute indices within R.styleable.MyTitleView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitleView);
        titleText = typedArray.getString(10);
        leftText = typedArray.getString(2);
        rightText = typedArray.getString(7);
        // Defaults when an attribute is absent: a back arrow on the left, no right icon (0), texts
        // 14, title 16, text colours #333333, and the colour resources for title and background.
        leftImg = typedArray.getResourceId(1, R.drawable.ic_round_arrow_back_ios_24);
        rightImg = typedArray.getResourceId(6, 0);
        leftTextSize = typedArray.getDimension(4, 14);
        rightTextSize = typedArray.getDimension(9, 14);
        titleTextSize = typedArray.getDimension(12, 16);
        titleTextColor = typedArray.getColor(11, getResources().getColor(R.color.titleBarTextColor));
        leftTextColor = typedArray.getColor(3, Color.parseColor("#333333"));
        rightTextColor = typedArray.getColor(8, Color.parseColor("#333333"));
        isShowLeftText = typedArray.getBoolean(0, false);
        backgroundColor = typedArray.getColor(5, getResources().getColor(R.color.titleBarColor));
        typedArray.recycle();
        // The public setters are reused to apply the attributes, so fields and views start in
        // step.
        setTitle(titleText);
        rlMain.setBackgroundColor(backgroundColor);
        setTvLeftText(leftText);
        setTvRightText(rightText);
        setLeftImg(leftImg);
        setIvRightImg(rightImg);
        // These sizes go through setTextSize(float), which uses sp units; the public size setters
        // instead convert with UIUtils.sp2px and apply the result as pixels.
        tvLeftText.setTextSize(leftTextSize);
        tvRightText.setTextSize(rightTextSize);
        tvTitle.setTextSize(titleTextSize);
        tvTitle.setTextColor(titleTextColor);
        tvLeftText.setTextColor(leftTextColor);
        tvRightText.setTextColor(rightTextColor);
        // The left text stays hidden unless the boolean attribute at index 0 is true, even when
        // leftText has a value.
        tvLeftText.setVisibility(isShowLeftText ? VISIBLE : GONE);

    }

    private void initListener() {
        // A custom left listener replaces the default back behaviour: when one is set, the
        // Activity is not finished.
        llLeft.setOnClickListener(v -> {
            if (mTitleLeftClick != null) {
                mTitleLeftClick.onTitleLeftClick(tvLeftText, ivLeftImg);
            } else {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        llRight.setOnClickListener(v -> {
            if (mTitleRightClick != null) {
                mTitleRightClick.onTitleRightClick(tvRightText, ivRightImg);
            }
        });
        // The close text finishes the Activity whatever left listener is set.
        tvClose.setOnClickListener(v->{
            if (mActivity != null) {
                mActivity.finish();
            }
        });

    }


    public void setTitle(String title) {
        titleText = title;
        tvTitle.setText(title);
    }

    public void setCloseVisibility(int  visibility) {
        // The null check lets this be called on an instance built with the Context-only
        // constructor.
        if(tvClose!=null){
            tvClose.setVisibility(visibility);
        }
    }

    public TextView getLeftView() {
        return tvLeftText;
    }

    public TextView getRightView() {
        return tvRightText;
    }

    public LinearLayout getLeftLayout() {
        return llLeft;
    }

    public void setLeftImg(int img) {
        leftImg = img;
        ivLeftImg.setImageResource(leftImg);
    }

    /**
     * Passing 0 leaves the right icon empty, which is the default when no attribute gives one.
     */
    public void setIvRightImg(int image) {
        rightImg = image;
        ivRightImg.setImageResource(rightImg);
    }

    public void setTitleTextSize(float titleSize) {
        titleTextSize = titleSize;
        // The argument is taken as sp; UIUtils.sp2px turns it into pixels, and COMPLEX_UNIT_PX
        // keeps setTextSize from scaling it again.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.sp2px(getResources(), titleTextSize));
    }

    public void setLeftTextSize(float leftSize) {
        leftTextSize = leftSize;
        tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.sp2px(getResources(), leftTextSize));
    }

    public void setRightTextSize(float rightSize) {
        rightTextSize = rightSize;
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.sp2px(getResources(), rightTextSize));
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
        tvTitle.setTextColor(titleTextColor);
    }

    public void setLeftTextColor(int color) {
        leftTextColor = color;
        tvLeftText.setTextColor(leftTextColor);
    }

    public void setRightTextColor(int color) {
        rightTextColor = color;
        tvRightText.setTextColor(rightTextColor);
    }

    public void setTvLeftText(String leftText) {
        this.leftText = leftText;
        tvLeftText.setText(leftText);
    }

    public void setTvRightText(String rightText) {
        this.rightText = rightText;
        tvRightText.setText(rightText);
    }

    public void setShowLeftText(boolean isShowLeftText) {
        this.isShowLeftText = isShowLeftText;
        tvLeftText.setVisibility(isShowLeftText ? VISIBLE : GONE);
    }

}
