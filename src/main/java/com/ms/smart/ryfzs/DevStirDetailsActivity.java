/*
 * Detail screen for one allocation record. It reads the serial number passed under SERIAL_NUMBER,
 * hands it to DevStirDetailsFragment, titles the screen 下拨记录详情 and hides the side action. When the
 * checkVerName string is cx, it recolours the title bar, swaps the back icon and title colour,
 * turns off dark bars and colours the status bar with tools_title_color.
 */
package com.ms.smart.ryfzs;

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
import com.ms.smart.ryfzs.fragment.DevStirDetailsFragment;
import com.ms.smart.util.UIUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DevStirDetailsActivity extends BaseActivity {

    private FragmentManager mFm;

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    @ViewInject(R.id.tv_add_subordinate)
    private TextView mSubordinate;


    /**
     * 传入下拨记录的SerialNo
     */
    public static final String SERIAL_NUMBER = "SERIAL_NUMBER";


    @ViewInject(R.id.rl_title)
    private RelativeLayout rlTitle;
    /**
     * Bound to the same tv_title view as mTvTitle, so both fields change one TextView.
     */
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.iv_back)
    private ImageView ivBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_manage_distribute;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initDate();
    }

    @Event(R.id.iv_back)
    private void click(View view) {
        // Goes through onBackPressed rather than finish, so the normal back handling applies.
        onBackPressed();
    }

    private void initDate() {
        // UIUtils.getString reads a string resource, so this branch is fixed per build rather than
        // chosen at run time by the user.
        if ("cx".equals(UIUtils.getString(R.string.checkVerName))){
            rlTitle.setBackgroundColor(getResources().getColor(R.color.tools_title_color));
            ivBack.setImageResource(R.drawable.ic_baseline_arrow_back_ios_25);
            tvTitle.setTextColor(Color.WHITE);
        }
        mSubordinate.setVisibility(View.GONE);
        String serialNo = getIntent().getStringExtra(SERIAL_NUMBER);
        mTvTitle.setText("下拨记录详情");
        // Adds the fragment only when the frame is empty, so after recreation the restored
        // fragment is kept and not doubled.
        if (mFm.findFragmentById(R.id.framelayout) == null) {
            FragmentTransaction ft = mFm.beginTransaction();
            ft.add(R.id.framelayout, DevStirDetailsFragment.newInstance(serialNo));
            ft.commit();
        }
    }


    @Override
    protected boolean isUserDarkBars() {
        if ("cx".equals(UIUtils.getString(R.string.checkVerName))) {
            return false;
        }
        return super.isUserDarkBars();
    }

    /**
     * For cx, the incoming colour is ignored and tools_title_color is used. For any other value,
     * this override calls nothing.
     */
    @Override
    public void initSystemBar(int statusBarColor) {
        if ("cx".equals(UIUtils.getString(R.string.checkVerName))) {
            super.initSystemBar(getResources().getColor(R.color.tools_title_color));
        }
    }
}
