/*
 * Shows a listings fragment in the main frame and a filter fragment in a side drawer. EXTRA_AMOUNT
 * and EXTRA_INTERFACETYPE are read once in initView and passed as fragment arguments, with the
 * interface type going to both fragments. A click handler opens the drawer.
 */
package com.ms.smart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.fragment.nocardpay.BusinessListingsFragment;
import com.ms.smart.fragment.nocardpay.FilterFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BusinessListingsActivity extends BaseActivity {
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_INTERFACETYPE = "EXTRA_INTERFACETYPE";

    /**
     * Values a caller can put in EXTRA_INTERFACETYPE; this activity only forwards the value to
     * both fragments.
     */
    public static final String EXTRA_INTERFACETYPE_POS = "2";
    public static final String EXTRA_INTERFACETYPE_YLSM = "3";

    @ViewInject(R.id.drawer_layout)
    private DrawerLayout mDrawerLayout;
    @ViewInject(R.id.drawer_content)
    private FrameLayout mDrawerContent;

    private FragmentManager mFm;

    public static final String TAG_BUSINESS_LISTINGS = "TAG_BUSINESS_LISTINGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFm = getSupportFragmentManager();

        x.view().inject(this);

        initView();
    }

    private void initView() {
        String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        String interfaceType = getIntent().getStringExtra(EXTRA_INTERFACETYPE);

        FragmentTransaction ft = mFm.beginTransaction();
        Fragment fragment = BusinessListingsFragment.newInstance(amount, interfaceType);
        // Tagged so the listings fragment can be found later under TAG_BUSINESS_LISTINGS.
        ft.replace(R.id.framelayout, fragment, TAG_BUSINESS_LISTINGS);
        ft.commit();

        Fragment filterFragment = new FilterFragment();
        // Despite its name, this is the activity's own fragment manager, the same one as mFm; the
        // filter goes into the drawer container.
        FragmentManager childFm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // The filter starts with an empty department name and the same interface type as the
        // listings.
        bundle.putString("departmentName", "");
        bundle.putString("EXTRA_INTERFACETYPE", interfaceType);
        filterFragment.setArguments(bundle);
        childFm.beginTransaction().replace(R.id.drawer_content, filterFragment).commit();
    }

    @Event(2131298155)
    private void clickFilter(View view) {
        // Slides open the drawer that holds the filter fragment.
        mDrawerLayout.openDrawer(mDrawerContent);
    }

    @Event(R.id.iv_back)
    private void clickBack(View view) {
        onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_business_listings;
    }
}
