/*
 * Lists the rates of one policy, which newInstance receives as a JSON string and the fragment
 * passes unchanged to the presenter. Loading waits for onLazyInitView and runs again whenever an
 * UpdateRateSucceed event arrives. getRateInfoSuccess replaces the rows, and the adapter redraws
 * them. Each row shows the rate with a percent sign and a fee converted from cents to yuan with
 * two decimals. Optional sections for the rate name and the strategy hide when their value is
 * empty.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.RateInfoPresenterImpl;
import com.ms.smart.presenter.inter.IRateInfoPresenter;
import com.ms.smart.ryfzs.event.UpdateRateSucceed;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IRateInfoView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DlsRateFragment extends ProgressFragment implements IRateInfoView {

    /**
     * Filled by x.view().inject in onCreateView before initView configures it.
     */
    @ViewInject(R.id.recycleview)
    XRecyclerView mRv;

    private View mView;

    private RateListAdapter mAdapter;

    private IRateInfoPresenter presenter;
    private static final String POLYCY_JSON = "POLYCY_JSON";

    /**
     * Read from the arguments in onCreateView; the fragment must come from newInstance, or
     * getArguments is null there.
     */
    private String mPolicyJson;

    /**
     * Rows shown by the adapter; null until the first non-empty result and replaced whole each
     * time.
     */
    private List<Map<String,String>> mDatas;

    public DlsRateFragment() {
    }

    public static DlsRateFragment newInstance(String policyJson){
        DlsRateFragment fragment = new DlsRateFragment();
        Bundle          args     = new Bundle();
        args.putString(POLYCY_JSON,policyJson);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_dls_rate,container,false);
        x.view().inject(this,mView);
        presenter = new RateInfoPresenterImpl(this);
        mPolicyJson = getArguments().getString(POLYCY_JSON);
        initView();
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mView);
    }

    /**
     * The first load happens here, not in onCreateView.
     */
    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    /**
     * 监听修改费率成功时发出的事件
     * @param updateRateSucceed 结束标识
     */
    @Subscribe
    public void onMessageEvent(UpdateRateSucceed updateRateSucceed) {
        // Reloads the whole list so the rows show the rates after an update.
        loadData();
    }

    @Override
    public void updateRateSuccess() {

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The same call serves the first load and each reload after an update.
        presenter.getRateInfo(mPolicyJson,null,false);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(layoutManager);
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(false);

        mAdapter = new RateListAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void getRateInfoSuccess(List<Map<String, String>> rateList) {
        // A null or empty result shows the empty state and keeps any earlier rows in mDatas.
        if (rateList == null || rateList.size() == 0 ){
            showEmpty();
            setEmptyText("当前费率信息为空");
        }else {
            setContentSuccess(true);
            this.mDatas = rateList;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateRateFail(String msg) {
        // Shows the message in an error dialog whose button only dismisses it.
        SweetDialogUtil.showError(getActivity(), "提示", msg, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true to turn on the base class's event bus option for this fragment, which the
        // @Subscribe method above depends on.
        return true;
    }

    private class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.MyHolder>{
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View    itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_rate_list_new, parent, false);
            MyHolder myHolder   = new MyHolder(itemView);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> t = mDatas.get(position);
            String pmrate = t.get("pmrate");//费率
            String rate = t.get("type_name");//费率名称

            //简单类型汉字说明
            String pmfeename = t.get("pmfeename");
            //提现手续费(服务器返回单位为分,需要转换成元 先相除再保留两位小数)
            String feeeachamt = t.get("feeeachamt");
            String strategyname = t.get("strategy_name");
            String idfid = t.get("idfid");
            // feeeachamt must be a decimal string; a missing or non-numeric value throws here.
            // Dividing by 100 is exact, and setScale(2) without a rounding mode pads to two
            // decimals, so "150" becomes 1.50. A value that needs more than two places, such as
            // "12.5" giving 0.125, throws ArithmeticException.
            BigDecimal profit = new BigDecimal(feeeachamt);
            profit= profit.divide(new BigDecimal("100")).setScale(2);

            holder.webkitProfit.setText(profit.toString()+"元");

            // idfid must be present; the value "90" hides the rate row, and any other value shows
            // it. Each branch sets visibility explicitly because holders are reused across rows.
            if (idfid.equals("90")){

                holder.rlWebkitRate.setVisibility(View.GONE);
            }else {
                holder.rlWebkitRate.setVisibility(View.VISIBLE);
            }
            // An empty or missing type_name hides the section that would show it.
            if (TextUtils.isEmpty(rate)){
                holder.rlElectronic.setVisibility(View.GONE);
            }else {
                holder.rlElectronic.setVisibility(View.VISIBLE);
                holder.tvRateEpithet.setText(rate);
            }
            holder.tvExpandName.setText(pmfeename);
            // pmrate is shown as received with a percent sign appended, so a missing value prints
            // as "null%".
            holder.webkitRate.setText(pmrate+"%");

            // The strategy name follows the same show-or-hide rule.
            if (TextUtils.isEmpty(strategyname)){
                holder.rlTactics.setVisibility(View.GONE);
            }else {
                holder.rlTactics.setVisibility(View.VISIBLE);
                holder.tvStrategyName.setText(strategyname);
            }

        }

        @Override
        public int getItemCount() {
            // Returns zero until the first result arrives.
            return mDatas == null? 0 : mDatas.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.rl_single)
            RelativeLayout rlSingle;
            @ViewInject(R.id.rl_tactics)
            RelativeLayout rlTactics;
            @ViewInject(R.id.rl_webkit_rate)
            RelativeLayout rlWebkitRate;
            @ViewInject(R.id.rl_electronic)
            RelativeLayout rlElectronic;
            @ViewInject(R.id.tv_rate_epithet)
            TextView tvRateEpithet;
            @ViewInject(R.id.tv_expand_name)
            TextView tvExpandName;
            @ViewInject(R.id.webkit_rate)
            TextView webkitRate;
            @ViewInject(R.id.webkit_profit)
            TextView webkitProfit;
            @ViewInject(R.id.tv_strategy_name)
            TextView tvStrategyName;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this,itemView);
            }
        }
    }
}
