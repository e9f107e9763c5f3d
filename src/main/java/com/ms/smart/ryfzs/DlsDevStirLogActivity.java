/*
 * Lists allocation records. The frame starts with DevFilterLogFragment, given four empty strings
 * and tagged TAG_LOG, under the title 下拨记录. Tapping tv_add_subordinate, marked as the filter,
 * opens StirLogFilterActivity. The cx build gets the same title-bar and status-bar colouring as
 * the detail screen, with the filter text also turned white.
 */
package com.ms.smart.ryfzs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.ryfzs.fragment.DevFilterLogFragment;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DlsDevStirLogActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    /** 筛选 */
    @ViewInject(R.id.tv_add_subordinate)
    private TextView mAddSubordinate;

    private FragmentManager mFm;
    /**
     * TAG_LOG is the only one of these three tags that this class uses.
     */
    public static final String TAG_LOG = "TAG_LOG";
    public static final String TAG_FILTER = "TAG_FILTER";
    public static final String TAG_LOG_FILTER = "TAG_LOG_FILTER";

    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    /**
     * Same view as mAddSubordinate, just as tvTitle is the same view as mTvTitle.
     */
    @ViewInject(R.id.tv_add_subordinate)
    private TextView tvAddSubordinate;
    @ViewInject(R.id.iv_back)
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    @Event(R.id.iv_back)
    private void onClick(View view) {
        onBackPressed();
    }

    @Event(R.id.tv_add_subordinate)
    private void onClickView(View view) {
        // Starts the filter screen without a request code, so no result comes back to this
        // activity through onActivityResult.
        startActivity(new Intent(DlsDevStirLogActivity.this,StirLogFilterActivity.class));
    }

    private void initDate() {
        if ("cx".equals(UIUtils.getString(R.string.checkVerName))) {
            rlTitle.setBackgroundColor(getResources().getColor(R.color.tools_title_color));
            ivBack.setImageResource(R.drawable.ic_baseline_arrow_back_ios_25);
            tvTitle.setTextColor(Color.WHITE);
            tvAddSubordinate.setTextColor(Color.WHITE);
        }
        mTvTitle.setText("下拨记录");

        FragmentTransaction ft = mFm.beginTransaction();
        // Four empty strings mean no filter values at start. The TAG_LOG tag lets the fragment be
        // found by that name later.
        ft.replace(R.id.framelayout, DevFilterLogFragment.newInstance("","","",""),TAG_LOG);
        ft.commit();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_manage_distribute;
    }

    @Override
    protected boolean isUserDarkBars() {
        if ("cx".equals(UIUtils.getString(R.string.checkVerName))) {
            return false;
        }
        return super.isUserDarkBars();
    }

    @Override
    public void initSystemBar(int statusBarColor) {
        // For cx, the incoming colour is ignored and tools_title_color is used; for other builds
        // this override does nothing.
        if ("cx".equals(UIUtils.getString(R.string.checkVerName))) {
            super.initSystemBar(getResources().getColor(R.color.tools_title_color));
        }
    }

}
