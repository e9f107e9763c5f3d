/*
 * Screen with a fixed title that hosts a single AddGroupFragment in its frame layout. All of the
 * content lives in that fragment.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.find.AddGroupFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AddGroupActivity extends BaseActivity {
    public static final String TAG_USER_LEVELS = "TAG_USER_LEVELS";
    public static String EXTRA_FUNC = "EXTRA_FUNC";

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;

    private FragmentManager mFm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        // Must be set before initData, because initUserLevels uses it to start the fragment
        // transaction.
        mFm = getSupportFragmentManager();
        initData();
    }

    private void initData() {
        initUserLevels();
    }

    private void initUserLevels() {
        mTvTitle.setText("推广商微信群");
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        // Adds the fragment under TAG_USER_LEVELS without a back-stack entry, so back leaves the
        // activity instead of removing the fragment.
        beginTransaction.add(R.id.framelayout, new AddGroupFragment(), TAG_USER_LEVELS);
        beginTransaction.commit();
    }

    @Event(R.id.tv_back)
    private void clickBack(View v) {
        // Goes through onBackPressed rather than finish, so back-press handling applies to the
        // on-screen back button too.
        onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_spread;
    }


}
