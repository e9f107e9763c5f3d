/*
 * Bill screen. It first shows a BillFragment tagged TAG_BILL. EventBus events for a small ticket,
 * daybook, deposit or fee detail each push a detail fragment over the list. They do this by hiding
 * the list, adding the detail and recording the transaction on the back stack, so back reveals the
 * list again. The search icon is visible on the list, hidden by three of the detail handlers, and
 * set visible again before any back action.
 */
package com.ms.smart.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ms.smart.R;
import com.ms.smart.base.BaseActivity;
import com.ms.smart.event.bill.MonthSearchEvent;
import com.ms.smart.event.bill.ShowSmallTicketEvent;
import com.ms.smart.event.bill.ToDaybookDetailEvent;
import com.ms.smart.event.bill.ToDepositDetailEvent;
import com.ms.smart.event.bill.ToFeeDetailEvent;
import com.ms.smart.fragment.bill.BillFragment;
import com.ms.smart.fragment.bill.DaybookDetailFragment;
import com.ms.smart.fragment.bill.DepositDetailFragment;
import com.ms.smart.fragment.bill.FeeDetailFragment;
import com.ms.smart.fragment.daybook.SmallTicketFragment;
import com.ms.smart.view.SelectPicPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BillActivity extends BaseActivity {

    private static final String TAG = "BillActivity";


    /**
     * Tags identify fragments for findFragmentByTag. Every detail handler hides the fragment found
     * under TAG_BILL, so that tag must match the one used in initBill.
     */
    public static final String TAG_BILL = "TAG_BILL";
    public static final String TAG_DAYBOOK_DETAIL = "TAG_DAYBOOK_DETAIL";
    public static final String TAG_DEPOSIT_DETAIL = "TAG_DEPOSIT_DETAIL";
    public static final String TAG_FEE_DETAIL = "TAG_FEE_DETAIL";
    public static final String TAG_SMALL_TICKET = "TAG_SMALL_TICKET";

    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.iv_search)
    private ImageView mIvSearch;

    private FragmentManager mFm;
    private OptionsPickerView mPickerView;
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    private String mDatas;
    public static final String EXTRA_HISTORY = "EXTRA_HISTORY";

    /**
     * Read once from the launching intent in onCreate and forwarded to BillFragment.
     */
    private String extra_history;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        mFm = getSupportFragmentManager();
        // Must be read before initBill, which passes it into BillFragment.newInstance.
        extra_history = getIntent().getStringExtra(EXTRA_HISTORY);
        initBill();
    }

    private void initBill() {
        mIvSearch.setVisibility(View.VISIBLE);
        FragmentTransaction beginTransaction = mFm.beginTransaction();
        // Uses replace without a back stack, so the list is the base state that every detail
        // transaction pops back to.
        beginTransaction.replace(R.id.framelayout, BillFragment.newInstance(mDatas, extra_history), TAG_BILL);
        beginTransaction.commit();

        // Each tap builds a new popup and stores it in menuWindow, then shows it at the bottom
        // center of the window that holds the tapped view.
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow = new SelectPicPopupWindow(BillActivity.this, itemsOnClick, "0");
                LayoutInflater inflater = LayoutInflater.from(BillActivity.this);
                @SuppressLint("InflateParams")
                View v1 = inflater.inflate(R.layout.activity_myacount, null);
                //显示窗口
                menuWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // menuWindow always holds the popup that is currently showing, because the icon
            // listener assigns it before showing it.
            menuWindow.dismiss();
            v.getId();
        }

    };
    /**
     * Shared with itemsOnClick so the item listener can dismiss the popup created in the icon
     * listener.
     */
    SelectPicPopupWindow menuWindow;

    @Event(R.id.tv_back)
    private void clickBack(View v) {
        // Makes the search icon visible again before popping, since returning from a detail page
        // shows the list.
        mIvSearch.setVisibility(View.VISIBLE);
        super.onBackPressed();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not only back, and then lets the base class handle the key as usual.
        mIvSearch.setVisibility(View.VISIBLE);
        return super.onKeyDown(keyCode, event);
    }

    private void initPickerView() {
        Calendar cal = Calendar.getInstance();
        int month = 0;
        int year = 0;
        for (int i = 0; i < 6; i++) {
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            if (!options1Items.contains("" + year)) {
                options1Items.add("" + year);
                ArrayList<String> monthList = new ArrayList<>();
                options2Items.add(monthList);
            }
            options2Items.get(options2Items.size() - 1).add("" + (month + 1));
            cal.add(Calendar.MONTH, -1);
        }
        mPickerView = new OptionsPickerView<String>(BillActivity.this);
        mPickerView.setPicker(options1Items, options2Items, true);
        mPickerView.setTitle("");
        mPickerView.setCyclic(false);
        mPickerView.setCancelable(true);
        mPickerView.setSelectOptions(0);
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String year = options1Items.get(options1);

                String month = options2Items.get(options1).get(option2);
                if (month.length() == 1) {
                    month = "0" + month;
                }
                EventBus.getDefault().post(new MonthSearchEvent(year + month));
                mDatas = year + month;
            }
        });
    }


    @Subscribe
    public void onMessageEvent(ShowSmallTicketEvent event) {
        // Unlike the other detail handlers, this one leaves the search icon visible and adds the
        // fragment without a tag.
        mTvTitle.setText("小票详情");
        FragmentTransaction transaction = mFm.beginTransaction();
        SmallTicketFragment fragment = new SmallTicketFragment();
        Bundle bundle = new Bundle();
        // The ticket URL reaches the fragment through its arguments under the key TICKET_URL.
        bundle.putString("TICKET_URL", event.url);
        fragment.setArguments(bundle);
        // The first two animations play on commit. The last two play in reverse when the back
        // stack pops this transaction.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // Hiding instead of replacing keeps the list fragment and its views alive, so back shows
        // it in the state it was left.
        transaction.hide(mFm.findFragmentByTag(TAG_BILL));
        transaction.add(R.id.framelayout, fragment);
        // Recording this transaction means back undoes it, removing the detail and showing the
        // list again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToDaybookDetailEvent event) {
        mTvTitle.setText("订单详情");
        // Hidden while a detail is on screen. The back button and onKeyDown set it visible again.
        mIvSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        DaybookDetailFragment fragment = DaybookDetailFragment.newInstance(event.bean);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.hide(mFm.findFragmentByTag(TAG_BILL));
        // Tagged TAG_DAYBOOK_DETAIL and placed in the same container as the hidden list.
        transaction.add(R.id.framelayout, fragment, TAG_DAYBOOK_DETAIL);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToDepositDetailEvent event) {
        mTvTitle.setText("订单详情");
        mIvSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        // Same hide, add and back-stack sequence as the daybook handler, but the fragment is built
        // from the deposit event's bean.
        DepositDetailFragment fragment = DepositDetailFragment.newInstance(event.bean);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.hide(mFm.findFragmentByTag(TAG_BILL));
        transaction.add(R.id.framelayout, fragment, TAG_DEPOSIT_DETAIL);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Subscribe
    public void onMessageEvent(ToFeeDetailEvent event) {
        mTvTitle.setText("订单详情");
        mIvSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = mFm.beginTransaction();
        // Same sequence again, but the fragment is built from the fee event's bean and tagged
        // TAG_FEE_DETAIL.
        FeeDetailFragment fragment = FeeDetailFragment.newInstance(event.bean);
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.hide(mFm.findFragmentByTag(TAG_BILL));
        transaction.add(R.id.framelayout, fragment, TAG_FEE_DETAIL);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        // Layout id returned to the base class for this screen.
        return R.layout.activity_bill;
    }

}
