/*
 * Shows the copywriting library by placing CopyWriterFragment in the shared container under a
 * fixed tag and setting the title. The back control makes the search icon visible before handling
 * back.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.bill.CopyWriterFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CopyWriterActivity extends BaseActivity {
    private static final String TAG_COPY_WRITER = "TAG_COPY_WRITER";
    private FragmentManager mFm;
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.iv_search)
    private ImageView mIvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        initCopyWriter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bill;
    }

    private void initCopyWriter() {
        mTvTitle.setText("宣传库");
        // If a fragment already exists under this tag, for example after the system recreates the
        // activity, it is not added a second time, but the title is still set.
        if (mFm.findFragmentByTag(TAG_COPY_WRITER) != null) return;
        FragmentTransaction ft = mFm.beginTransaction();
        CopyWriterFragment copyWriterFragment = new CopyWriterFragment();
        ft.add(R.id.framelayout, copyWriterFragment, TAG_COPY_WRITER);
        ft.commit();
    }
    @Event(R.id.ly_back)
    private void clickBack(View view){
        // The search icon is made visible first, and then back either pops a fragment or finishes
        // the activity.
        mIvSearch.setVisibility(View.VISIBLE);
        onBackPressed();
    }
}
