/*
 * Loads help center categories once when the view is built, asking for page 1 with up to 100
 * items, and lists their titles. The presenter calls back onSuccess, which replaces listDate,
 * rebuilds mDatas from the item values in the same order, and refreshes the adapter on the UI
 * thread. Tapping a row uses its position to pick the matching HelpCenterItem and opens its
 * details activity with the item's key and value. The phone dialog is built on first use and then
 * reused.
 */
package com.ms.smart.fragment.customservice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvavia.cyvelix.HelpCenterTypeDetailsActivity;
import com.cyvelix.init.CYVELIXConfig;
import com.cyvelix.internet.presenter.contact.HelpCenterTypeChildContact;
import com.cyvelix.internet.presenter.response.HelpCenterTypeChildResponseAPI;
import com.cyvelix.internet.request.HelpCenterTypeChildPresenter;
import com.cyvelix.model.HelpCenterItem;
import com.ms.smart.R;
import com.ms.smart.activity.ConsultingActivity;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.context.InfoContext;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.BottomView.CustomPhoneView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Customer service screen whose list shows help center categories loaded through
 * HelpCenterTypeChildContact. The other rows open a phone dialog or CYVELIXConfig and consulting
 * screens.
 */
public class CustomServiceRyfFragment extends BaseFragment implements CustomPhoneView.OnPhoneClickListenner, AdapterView.OnItemClickListener, HelpCenterTypeChildResponseAPI {
    private static final String TAG = "CustomServiceFragment";
    /**
     * Created on the first phone row click and kept, so later clicks show the same dialog again.
     */
    private CustomPhoneView mCustomPhoneView;
    @ViewInject(R.id.list_view)
    private ListView mRv;

    /**
     * Backing list of the ArrayAdapter. It is mutated in place rather than reassigned, because the
     * adapter holds this same list object.
     */
    List<String> mDatas = new ArrayList<String>();
    private ArrayAdapter<String> adapter;


    private HelpCenterTypeChildPresenter helpCenterTypeChildRequestAPI;
    /**
     * Items from the last successful load. Their positions match mDatas, and the row click handler
     * relies on that alignment.
     */
    private List<HelpCenterItem> listDate = new ArrayList<>();

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_service_ryf, container, false);
        x.view().inject(this, view);

        initView();
        return view;
    }



    private void initView() {

        helpCenterTypeChildRequestAPI = new HelpCenterTypeChildContact(mActivity,
                this);

        if (null!=helpCenterTypeChildRequestAPI){
            // Starts the load; the results arrive later through onSuccess.
            helpCenterTypeChildRequestAPI.getTicketPostList(true, "", 1, 100);
        }




        adapter = new android.widget.ArrayAdapter<String>(mActivity,
                android.R.layout.simple_list_item_1, mDatas);
        mRv.setAdapter(adapter);

        // This anonymous listener handles row taps, mapping each row by position into listDate.
        mRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (position == adapter.getCount() + 1) {
                        return;
                    }

                    // The position indexes listDate directly. For example, tapping the third row
                    // (position 2) opens listDate.get(2), whose value is the third title shown.
                    HelpCenterItem item_aa = listDate.get(position) ;

                    Intent intent = new Intent();
                    intent.putExtra("id", item_aa.getKey());
                    intent.putExtra("title", item_aa.getValue());
                    intent.setClass(mActivity, HelpCenterTypeDetailsActivity.class);
                    startActivity(intent);



                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });





    }


    @Event(R.id.ll_chat)
    private void clickOnline(View view) {
        CYVELIXConfig.INSTANCE.startZaldaRixActivity(mActivity);
    }

    @Event(R.id.rl_phone)
    private void clickCustomer(View view) {
        if (mCustomPhoneView == null) {
            mCustomPhoneView = new CustomPhoneView(getActivity());
            mCustomPhoneView.setCancelable(true);
            mCustomPhoneView.setPhone(InfoContext.getInstance().getTextPhone());
            // The fragment listens for phone taps unless checkVerName is "rhb"; for "rhb", no
            // listener is set here.
            if (!"rhb".equals(UIUtils.getString(R.string.checkVerName))){
                mCustomPhoneView.setPhoneClickListenner(this);
            }

        }
        mCustomPhoneView.show();
    }

    @Event(R.id.rl_help)
    private void clickHelp(View view) {
        CYVELIXConfig.INSTANCE.startHelpCenterActivity(mActivity,0);

    }

    @Event(R.id.rl_feedback)
    private void clickFeedBack(View view) {
        // On this screen, the feedback row opens the feedback list rather than the form.
        CYVELIXConfig.INSTANCE.startFeedBackListActivity(mActivity);

    }

    @Event(R.id.ll_online)
    private void clickConsulting(View view) {

        startActivity(new Intent(UIUtils.getContext(), ConsultingActivity.class));

    }

    @Event(R.id.tv_back)
    private void clickBack(View view) {
        mActivity.finish();
    }



    @Override
    public void onPhoneClick(String phoneNumber) {
        // The dialog is closed before the dialer opens. ACTION_DIAL only fills in the number in
        // the dialer and places no call.
        mCustomPhoneView.dismiss();
        Intent intentDail = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        startActivity(intentDail);
    }

    @Override
    public void onSuccess(int resultCode, String message, int total, List<HelpCenterItem> listDate) {
        // Guarded because get(0) would throw on an empty list.
        if (!listDate.isEmpty()) {
            Log.d(TAG, "onSuccess: 9999999999  = " + listDate.get(0).getValue());
        }
        // The presenter's list replaces the field outright, while mDatas keeps its identity for
        // the adapter.
        this.listDate = listDate;
        // mDatas is cleared first so its titles stay index-aligned with listDate.
        mDatas.clear();
        for (int i = 0; i < listDate.size(); i++) {
            mDatas.add(listDate.get(i).getValue());
        }
        Log.d(TAG, "onSuccess: mdatas = " + mDatas.size());
        // The refresh is posted to the UI thread because the callback's thread is not known here,
        // and ListView changes must happen on the UI thread.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onError() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPhone2Click(String phoneNumber) {

    }
}
