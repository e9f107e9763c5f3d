/*
 * Lets the user edit the rate rows loaded for the agent's policy and submit them back. When the
 * fragment first becomes visible, loadData asks the rate-info presenter for rows using the policy
 * JSON from DataContext. getRateInfoSuccess stores the returned list in mDatas and redraws the
 * list. Each row's two text watchers write edits straight into the matching mDatas map. The
 * confirm button serialises the whole mDatas list with Gson and hands it to the update presenter,
 * whose success callback closes the activity.
 */
package com.ms.smart.ryfzs.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.RateInfoPresenterImpl;
import com.ms.smart.presenter.impl.UpdatePresenterImpl;
import com.ms.smart.presenter.inter.IRateInfoPresenter;
import com.ms.smart.presenter.inter.IUpdateRatePresenter;
import com.ms.smart.ryfzs.event.UpdateRateSucceed;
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

/**
 * 修改费率页面
 */
public class DlsRateReviseFragment extends ProgressFragment implements IRateInfoView, IRateInfoView.IRateView {
    @ViewInject(R.id.recyclerview)
    XRecyclerView mRv;
    @ViewInject(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Bundle key under which newInstance stores the page type; init reads it back into mPageType.
     */
    private static final String PAGE_TYPE = "PAGE_TYPE";
    public static final String TYPE_ADD = "TYPE_ADD";
    public static final String TYPE_UPDATE = "TYPE_UPDATE";

    private RateListAdapter mAdapter;
    private IRateInfoPresenter presenter;
    private IUpdateRatePresenter updataRatepresenter;
    /**
     * Rate rows shared by the adapter, the text watchers and the confirm handler. The watchers
     * change these maps in place, so the JSON sent on confirm holds the user's edits.
     */
    private List<Map<String, String>> mDatas;
    private Gson mGson;

    private View mContentView;
    private String mPolicyJson;
    private String mPageType;

    @Event(R.id.bt_confirm)
    private void onClick(View view) {
        // Serialises every row map, including the keys this screen never shows, so the update
        // request carries each row as it was loaded plus the edited pmrate and feeeachamt values.
        String upString = mGson.toJson(mDatas);
        updataRatepresenter.updateRate(upString);
    }

    public static DlsRateReviseFragment newInstance(String pageType) {
        DlsRateReviseFragment fragment = new DlsRateReviseFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_dls_revise, container, false);
        x.view().inject(this, mContentView);
        presenter = new RateInfoPresenterImpl(this);
        updataRatepresenter = new UpdatePresenterImpl(this);
        init();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void init() {
        mAdapter = new RateListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(UIUtils.getContext());
        mRv.setLayoutManager(layoutManager);
        mAdapter = new RateListAdapter();
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingMoreEnabled(false);
        mRv.setAdapter(mAdapter);
        mGson = new Gson();
        // The policy JSON and page type are stored here because loadData needs them on every load.
        mPolicyJson = DataContext.getInstance().getPolicyList();
        mPageType = getArguments().getString(PAGE_TYPE);
    }


    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Passes "add" when the page was opened with TYPE_ADD; any other page type passes null.
        // mPageType must be non-null, so newInstance must always be given a page type.
        presenter.getRateInfo(mPolicyJson, mPageType.equals(TYPE_ADD) ? "add" : null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void updateRateFail(String msg) {
        SweetDialogUtil.showError(getActivity(), "操作失败", msg);
    }

    @Override
    public void updateSuccess() {
        // Finishes the host activity before posting UpdateRateSucceed, so other subscribers are
        // told of the change after this screen starts closing.
        getActivity().finish();
        EventBus.getDefault().post(new UpdateRateSucceed());
    }

    @Override
    public void getRateInfoSuccess(List<Map<String, String>> dataBitList) {
        // A null or empty result shows the empty state and leaves mDatas untouched.
        if (dataBitList == null || dataBitList.size() == 0) {
            showEmpty();
            setEmptyText("当前费率信息为空");
            return;
        }
        setContentSuccess(true);
        // Replaces the list rather than appending to it, so a reload shows only the latest rows.
        mDatas = dataBitList;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFail(String msg) {
        SweetDialogUtil.showError(getActivity(), "操作失败", msg);
    }

    @Override
    public void updateRateSuccess() {

    }

    /**
     * Builds one row per map in mDatas. The holder's watchers write user edits back into those
     * maps, so the confirm button always sends what is on screen.
     */
    private class RateListAdapter extends RecyclerView.Adapter<RateListAdapter.MyHolder> {
        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_expand_name)
            TextView tvExpandName;
            @ViewInject(R.id.webkit_rate)
            EditText webkitRate;
            @ViewInject(R.id.webkit_profit)
            EditText webkitProfit;
            @ViewInject(R.id.rl_single)
            RelativeLayout rlSingle;
            @ViewInject(R.id.rl_tactics)
            RelativeLayout rlTactics;
            @ViewInject(R.id.rl_electronic)
            RelativeLayout rlElectronic;
            @ViewInject(R.id.rl_webkit_rate)
            RelativeLayout rlWebkitRate;
            @ViewInject(R.id.tv_rate_epithet)
            TextView tvRateEpithet;
            @ViewInject(R.id.tv_strategy_name)
            TextView tvStrategyName;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                // Keeps pmrate to at most one dot and three decimal places. When a keystroke
                // breaks either limit, the watcher rewrites the field and returns early. The
                // rewrite fires this watcher again, and that second pass stores the corrected
                // text.
                webkitRate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().equals("")) {
                            // The minus one maps the row's layout position in the XRecyclerView to
                            // its index in mDatas. For example, the row at layout position 1 edits
                            // mDatas[0].
                            mDatas.get(getLayoutPosition() - 1).put("pmrate", "");
                            return;
                        }
                        String str = String.valueOf(editable);
                        if (str.indexOf(".") > 0) {//判断是否有小数点
                            // A second dot cuts the text at the last dot. For example, "1.2.3"
                            // becomes "1.2".
                            if (str.indexOf(".", str.indexOf(".") + 1) > 0) {//判断是否有两个小数点
                                str = str.substring(0, str.lastIndexOf("."));
                                webkitRate.setText(str);
                                webkitRate.setSelection(str.length());
                                return;
                            }
                            // A fourth decimal digit drops the last character. For example,
                            // "0.1234" becomes "0.123".
                            if (str.substring(str.lastIndexOf(".") + 1).length() > 3) {
                                str = str.substring(0, str.length() - 1);//小数点位数大于3位数
                                webkitRate.setText(str);
                                webkitRate.setSelection(str.length());
                                return;
                            }
                        }
                        mDatas.get(getLayoutPosition() - 1).put("pmrate", String.valueOf(editable));
                    }
                });
                // Keeps feeeachamt to at most two decimal places and stores it multiplied by 100.
                // Here the check uses ">= 0", so a leading dot such as ".55" is also checked.
                webkitProfit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // An empty profit field, or a lone dot, stores "0" rather than an empty string.
                        if (editable.toString().equals("") || editable.toString().equals(".")) {
                            mDatas.get(getLayoutPosition() - 1).put("feeeachamt", "0");
                            return;
                        }
                        String str = String.valueOf(editable);
                        if (str.indexOf(".") >= 0) {//判断是否有小数点
                            if (str.indexOf(".", str.indexOf(".") + 1) > 0) {//判断是否有两个小数点
                                // For example, "3.4.5" is cut at the last dot and becomes "3.4".
                                str = str.substring(0, str.lastIndexOf("."));
                                webkitProfit.setText(str);
                                webkitProfit.setSelection(str.length());
                                return;
                            }
                            if (str.substring(str.lastIndexOf(".") + 1).length() > 2) {
                                // For example, "1.234" loses its last character and becomes
                                // "1.23".
                                str = str.substring(0, str.length() - 1);//小数点位数大于2位数
                                webkitProfit.setText(str);
                                webkitProfit.setSelection(str.length());
                                return;
                            }
                        }
                        // Converts the typed amount into hundredths. For example, "12.5" × 100 =
                        // 1250.0, and intValue gives 1250, which is stored as "1250".
                        // onBindViewHolder reverses this.
                        String profit = String.valueOf(new BigDecimal(String.valueOf(editable)).multiply(new BigDecimal("100")).intValue());
                        mDatas.get(getLayoutPosition() - 1).put("feeeachamt", profit);
                    }
                });
            }
        }

        @Override
        public DlsRateReviseFragment.RateListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_rate_list, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(DlsRateReviseFragment.RateListAdapter.MyHolder holder, int position) {
            // Every row map must hold a numeric feeeachamt and a non-null idfid for this method to
            // work.
            Map<String, String> data = mDatas.get(position);
            String pmrate = data.get("pmrate");
            String type_name = data.get("type_name");
            String pmfeename = data.get("pmfeename");
            String feeeachamt = data.get("feeeachamt");
            String idfid = data.get("idfid");
            String strategyName = data.get("strategy_name");
            // Divides the stored hundredths by 100 and shows two decimals. For example, "1250"
            // becomes 12.5, which setScale(2) shows as "12.50". Setting this text fires the profit
            // watcher, which stores "12.50" × 100 = 1250 again.
            BigDecimal webkitProfitNum = (new BigDecimal(feeeachamt)).divide(new BigDecimal("100"));
            holder.webkitProfit.setText(webkitProfitNum.setScale(2).toString());

            // Rows whose idfid is "90" hide the rate field; their pmrate is still bound and
            // submitted.
            if (idfid.equals("90")) {
                holder.rlWebkitRate.setVisibility(View.GONE);
            } else {
                holder.rlWebkitRate.setVisibility(View.VISIBLE);
            }

            holder.tvExpandName.setText(pmfeename);
            // The type-name and strategy rows only appear when the map has a non-empty value for
            // them. Because both branches set visibility, a recycled holder never keeps a stale
            // state.
            if (TextUtils.isEmpty(type_name)) {
                holder.rlElectronic.setVisibility(View.GONE);
            } else {
                holder.rlElectronic.setVisibility(View.VISIBLE);
                holder.tvRateEpithet.setText(type_name);
            }
            holder.webkitRate.setText(pmrate);

            if (TextUtils.isEmpty(strategyName)) {
                holder.rlTactics.setVisibility(View.GONE);
            } else {
                holder.rlTactics.setVisibility(View.VISIBLE);
                holder.tvStrategyName.setText(strategyName);
            }

        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.size();
        }
    }


}
