/*
 * Shows an editable list of rate entries for one policy and submits the edited list back. The
 * policy JSON given to newInstance travels through the fragment arguments into onCreateView, where
 * init() sets up the list and asks the presenter for the rate rows. getRateInfoSuccess stores
 * those rows in mDatas, which the adapter both renders and updates in place as the user types,
 * through text watchers in each row. Pressing confirm serializes that same mDatas with Gson and
 * hands it, with the policy JSON, to the presenter. Success is broadcast as an UpdateDlsSucceed
 * event and failure is shown in an error dialog.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DlsInfoContext;
import com.ms.smart.presenter.impl.RateInfoPresenterImpl;
import com.ms.smart.presenter.inter.IRateInfoPresenter;
import com.ms.smart.ryfzs.event.UpdateDlsSucceed;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IRateInfoView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RateInfoListFragment extends ProgressFragment implements IRateInfoView {

    @ViewInject(R.id.recyclerview)
    XRecyclerView mRv;

    @ViewInject(R.id.bt_confirm)
    Button btConfirm;

    private Gson mGson;
    /**
     * Rows from the presenter, each a string map keyed by names such as pmrate and feeeachamt;
     * null until the first non-empty result, and shared by the adapter for display and by the row
     * watchers for edits.
     */
    private List<Map<String, String>> mDatas;
    private RateListAdapter mAdapter;
    private IRateInfoPresenter presenter;
    /**
     * Argument key under which newInstance stores the policy JSON for onCreateView to read back.
     */
    private static final String POLYCY_JSON = "POLYCY_JSON";
    private String mPolicyJson;
    private View mContentView;

    public static RateInfoListFragment newInstance(String policyJson) {
        RateInfoListFragment fragmentList = new RateInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(POLYCY_JSON, policyJson);
        fragmentList.setArguments(bundle);
        return fragmentList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_rate_info, container, false);
        x.view().inject(this, mContentView);
        // The presenter and the policy JSON must be set before init(), because init() ends by
        // calling loadData, which uses both.
        presenter = new RateInfoPresenterImpl(this);
        mPolicyJson = getArguments().getString(POLYCY_JSON);
        init();
        // Returns the base class's view rather than mContentView; the inflated layout is placed
        // into it later by setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化
     */
    private void init() {
        // Copies the stored agent id into the shared DlsInfoContext before loadData runs at the
        // end of init().
        DlsInfoContext.getInstance().setAgentid(SharedPrefsUtil.Companion.getInstance().getAgentId());
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(layoutManager);
        mAdapter = new RateListAdapter();
        // Pull-to-refresh and load-more are both off, so the list holds a single result set with
        // no paging.
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingMoreEnabled(false);
        mRv.setAdapter(mAdapter);
        mGson = new Gson();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests the rate rows for this policy; the result comes back through
        // getRateInfoSuccess.
        presenter.getRateInfo(mPolicyJson, null, true);
    }

    @Event({R.id.bt_confirm})
    private void onClick(View view) {
        // mDatas already holds every edit typed into the rows, because the watchers write into its
        // maps directly, so the JSON sent is the edited list.
        String gsonList = mGson.toJson(mDatas);
        presenter.AddDlsUpdateRate(gsonList, mPolicyJson);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void getRateInfoSuccess(List<Map<String, String>> datas) {
        // Null and an empty list both show the empty state, and mDatas keeps its previous value in
        // that case.
        if (datas == null || datas.size() == 0) {
            showEmpty();
            setEmptyText("当前费率信息为空");
        } else {
            setContentSuccess(true);
            this.mDatas = datas;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateRateSuccess() {
        Log.d("ProgressFragment", "添加代理商成功");
        // Other screens learn of the successful update only through this EventBus event; nothing
        // on this screen is refreshed here.
        EventBus.getDefault().post(new UpdateDlsSucceed());
    }

    @Override
    public void updateRateFail(String message) {
        // The dialog's only action dismisses it, and the list and its edits stay as they were.
        SweetDialogUtil.showError(getActivity(), "提示", message, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    private class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_rate_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> stringStringMap = mDatas.get(position);
            String pmrate = stringStringMap.get("pmrate");
            String typeName = stringStringMap.get("type_name");//类型
            String pmfeename = stringStringMap.get("pmfeename");//费率名
            String feeeachamt = stringStringMap.get("feeeachamt");//单笔收入
            String idfid = stringStringMap.get("idfid");
            String strategyName = stringStringMap.get("strategy_name"); //策略名

            // feeeachamt is an integer count of hundredths; dividing by 100 and fixing two
            // decimals turns 150 into 1.50. A missing or non-numeric value throws here, and
            // setScale(2) without a rounding mode throws if the quotient has more than two
            // decimals.
            BigDecimal divide = new BigDecimal(feeeachamt).divide(new BigDecimal("100"));
            String feeDis = divide.setScale(2).toString();
            // Setting this text fires the row's profit watcher, which converts 1.50 back to 150
            // and stores it, so binding writes the same value back into the map.
            holder.webkitProfit.setText(feeDis);

            // idfid must be present because equals is called on it; the value 90 hides the rate
            // row and any other value shows it.
            if (idfid.equals("90")) {
                holder.rlWebkitRate.setVisibility(View.GONE);
            } else {
                holder.rlWebkitRate.setVisibility(View.VISIBLE);
            }

            holder.tvExpandName.setText(pmfeename);
            // Visibility is set both ways on every bind, so a recycled holder never keeps the
            // hidden or shown state of its previous item.
            if (TextUtils.isEmpty(typeName)) {
                holder.rlElectronic.setVisibility(View.GONE);
            } else {
                holder.rlElectronic.setVisibility(View.VISIBLE);
                holder.tvRateEpithet.setText(typeName);
            }
            // This also fires the rate watcher, which writes the pmrate back into the same map.
            holder.webkitRate.setText(pmrate);//设置费率显示

            if (TextUtils.isEmpty(strategyName)) {
                holder.rlTactics.setVisibility(View.GONE);
            } else {
                holder.rlTactics.setVisibility(View.VISIBLE);
                holder.tvStrategyName.setText(strategyName);
            }
        }

        @Override
        public int getItemCount() {
            // Zero until the first non-empty result arrives.
            return mDatas == null ? 0 : mDatas.size();
        }

        /**
         * Each holder attaches its two watchers once, when it is created; because holders are
         * reused, the watchers find their entry from the current layout position instead of from a
         * stored index.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            /**
             * 费率
             */
            @ViewInject(R.id.webkit_rate)
            EditText webkitRate;
            /**
             * 单笔收入
             */
            @ViewInject(R.id.webkit_profit)
            EditText webkitProfit;

            @ViewInject(R.id.rl_webkit_rate)
            RelativeLayout rlWebkitRate;

            @ViewInject(R.id.tv_rate_epithet)
            TextView tvRateEpithet; //扣率称号

            @ViewInject(R.id.rl_electronic)
            RelativeLayout rlElectronic; //扣率称号布局

            @ViewInject(R.id.tv_expand_name)
            TextView tvExpandName; //扩展名称

            @ViewInject(R.id.rl_single)
            RelativeLayout rlSingle;

            @ViewInject(R.id.rl_tactics)
            RelativeLayout rlTactics; //策略信息布局
            @ViewInject(R.id.tv_strategy_name)
            TextView tvStrategyName; //策略信息
            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                webkitRate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // getLayoutPosition() - 1 is used as the mDatas index, which relies on the
                        // list showing exactly one row before the data rows. A cleared field
                        // stores an empty pmrate.
                        if (s.toString().equals("")) {
                            mDatas.get(getLayoutPosition() - 1).put("pmrate", "");
                            return;
                        }
                        String temp = String.valueOf(s);
                        int posDot = temp.indexOf(".");
                        // Checks run only when the first dot is past the start, so a value that
                        // begins with a dot is stored as typed.
                        if (posDot > 0) {
                            int posSecondDot = temp.indexOf(".", temp.indexOf(".") + 1);
                            if (posSecondDot > 0) {
                                // A second dot cuts the text back at the last dot, so 1.2.3
                                // becomes 1.2. setText re-enters this watcher with the shorter
                                // text, which stores it, so this pass returns without storing.
                                String intPart = temp.substring(0, temp.lastIndexOf("."));
                                webkitRate.setText(intPart);
                                webkitRate.setSelection(intPart.length());
                                return;
                            }else {
                                int i = temp.lastIndexOf(".");
                                String substring = temp.substring(i + 1);//获取小数位
                                // More than three decimals drops the last character, so 0.1234
                                // becomes 0.123, which is then stored on the re-entered pass.
                                if (substring.length() > 3) {
                                    String intPart = temp.substring(0, temp.length() - 1);
                                    webkitRate.setText(intPart);
                                    webkitRate.setSelection(intPart.length());
                                    return;
                                }
                            }
                        }
                        // Anything else, including a trailing dot such as 2., is stored unchanged.
                        mDatas.get(getLayoutPosition()-1).put("pmrate", String.valueOf(s));
                    }
                });
                webkitProfit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty field and a lone dot both store 0 hundredths, keeping
                        // feeeachamt numeric for the parse in onBindViewHolder.
                        if (s.toString().equals("")) {
                            mDatas.get(getLayoutPosition() - 1).put("feeeachamt", "0");
                            return;
                        }
                        String temp = String.valueOf(s);
                        int posDot = temp.indexOf(".");
                        if (temp.equals(".")) {
                            mDatas.get(getLayoutPosition() - 1).put("feeeachamt", "0");
                            return;
                        }
                        // Unlike the rate watcher, this uses >= 0, so a leading dot is checked as
                        // well. The limit here is two decimals, so 1.234 becomes 1.23.
                        if (posDot >= 0) {
                            int posSecondDot = temp.indexOf(".", temp.indexOf(".") + 1);
                            if (posSecondDot > 0) {
                                String intPart = temp.substring(0, temp.lastIndexOf("."));
                                webkitProfit.setText(intPart);
                                webkitProfit.setSelection(intPart.length());
                                return;
                            }else {
                                int i = temp.lastIndexOf(".");
                                String substring = temp.substring(i + 1);//获取小数位
                                if (substring.length() > 2) {
                                    String intPart = temp.substring(0, temp.length() - 1);
                                    webkitProfit.setText(intPart);
                                    webkitProfit.setSelection(intPart.length());
                                    return;
                                }
                            }
                        }

                        // Converts to hundredths exactly, so "1.5" becomes 150.00 and then
                        // "150".
                        int tempInt = new BigDecimal(temp).multiply(new BigDecimal("100")).intValue();
                        String feeeachamt = String.valueOf(tempInt);
                        mDatas.get(getLayoutPosition()-1).put("feeeachamt", feeeachamt);
                    }
                });
            }
        }
    }
}
