/*
 * Shows one agent's name and phone, loads that agent's device list, lets the user choose
 * per-device rule ownership, and submits the result as a transfer request. The agent map arrives
 * as a JSON argument string that initData parses into mDlsMap, and onLazyInitView uses its agent
 * id to ask DlsStirListPresenter for a list. A successful reply is parsed into mListBean, which is
 * handed as-is to the outer adapter; each row then gives its own terminal list and rule list to
 * two nested adapters. Radio toggles in the rule adapter write the click flag onto those same rule
 * objects, which the button handler reads back to build the payload. Presenters and Gson are
 * created in onCreateView, which must run before initData and the response callbacks that use
 * them.
 */
package com.ms.smart.ryfzs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.bean.DlsStirBean;
import com.ms.smart.bean.RespBean;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.DevTypeStateContext;
import com.ms.smart.presenter.impl.DlsDevTransferPresenterImpl;
import com.ms.smart.presenter.impl.DlsStirListPresenterImpl;
import com.ms.smart.presenter.inter.DlsStirListPresenter;
import com.ms.smart.presenter.inter.IDlsDevTransferPresenter;
import com.ms.smart.ryfzs.event.DevFilterSucceed;
import com.ms.smart.ryfzs.viewinterface.IDevTransferView;
import com.ms.smart.util.AnimationUtils;
import com.ms.smart.util.SweetDialogUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IDlsStirListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as both the list view, receiving the device-list reply, and the transfer view, receiving
 * the submit reply; each reply arrives through its presenter's callback.
 */
public class ConfirmStirFragment extends ProgressFragment implements IDlsStirListView, IDevTransferView {

    public static final String TAG = "ConfirmStirFragmentI";
    /**
     * Bundle key under which newInstance stores the agent JSON string that initData later parses
     * into mDlsMap.
     */
    public static final String PARAM_DLS_MAP = "PARAM_DLS_MAP";

    /**
     * The injected views are null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.recycleview)
    RecyclerView mDlsRecycleview;
    @ViewInject(R.id.tv_dls_phone)
    TextView mTvDlsPhone;
    @ViewInject(R.id.tv_dls_name)
    TextView mTvDlsName;
    //data
    private List<String> mDlsDatas = new ArrayList<>();
    private Context mContext;
    private DevStirListAdapter mAdapter;
    private DlsStirListPresenter dlsSelectPresenter;
    private IDlsDevTransferPresenter dlsDevTransferPresenter;
    private Gson mGson;
    /**
     * Null until the first successful reply. The adapters hold these same bean objects, so rule
     * choices made in the list are visible here when the button is pressed.
     */
    private List<DlsStirBean> mListBean;
    /**
     * Filled by initData from the argument JSON and read by the keys agentid, agtnam and agtTel.
     */
    private Map<String, String> mDlsMap;
    /**
     * Rebuilt from scratch on each button press and cleared first, so repeated presses never
     * accumulate entries.
     */
    List<Map<String, Object>> returnDatas = new ArrayList<>();
    /**
     * Kept so onViewCreated can pass the inflated layout to setContentView, since onCreateView
     * returns the superclass's view instead.
     */
    private View mView;


    /**
     * Expects a JSON object string with the agent's fields. It is stored in the arguments Bundle,
     * where initData reads it back.
     */
    public static ConfirmStirFragment newInstance(String dlsSelectBean) {
        ConfirmStirFragment juFragment = new ConfirmStirFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_DLS_MAP, dlsSelectBean);
        juFragment.setArguments(bundle);
        return juFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = inflater.getContext();
        mView = inflater.inflate(R.layout.frgm_confirm_ftir, container, false);
        // Injection must come before initData, which writes to mTvDlsName, mTvDlsPhone and
        // mDlsRecycleview.
        x.view().inject(this, mView);
        dlsSelectPresenter = new DlsStirListPresenterImpl(this);
        dlsDevTransferPresenter = new DlsDevTransferPresenterImpl(this);
        // Created here because initData and both reply handlers parse JSON with it, and they all
        // run after this point.
        mGson = new Gson();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Places the inflated layout inside the superclass container and marks it as shown and
        // loaded before any data arrives.
        setContentView(mView);
        setContentShown(true);
        setContentSuccess(true);
        // initData fills mDlsMap, which onLazyInitView reads for the agent id, so it relies on
        // initData having already run.
        initData();
        initListener();
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Sends the agent id together with the shared filter list from DataContext; the result
        // returns through reqDlsStirSucceed or reqDlsStirFail.
        dlsSelectPresenter.getStirDevList(mDlsMap.get("agentid"), DataContext.getInstance().getDevFilterList());

    }

    private void initData() {
        Bundle arguments = getArguments();
        String dlsSelectBean = arguments.getString(PARAM_DLS_MAP);
        // Parses into an untyped Map, and values are read back below only by key.
        mDlsMap = mGson.fromJson(dlsSelectBean, Map.class);
        mTvDlsName.setText(mDlsMap.get("agtnam"));
        mTvDlsPhone.setText(mDlsMap.get("agtTel"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UIUtils.getContext());
        mDlsRecycleview.setLayoutManager(linearLayoutManager);
        // The adapter starts with no list, so it shows zero rows until reqDlsStirSucceed calls
        // addData.
        mAdapter = new DevStirListAdapter();
        mDlsRecycleview.setAdapter(mAdapter);
    }

    @Override
    public void reqDlsStirSucceed(RespBean respBean) {
        Map reqMap = respBean.getMap();
        // DATA holds the list as JSON text. TextUtils.isEmpty is true for both null and "", so a
        // missing entry or an empty one shows the empty state and nothing is parsed.
        String data = (String) reqMap.get("DATA");
        if (TextUtils.isEmpty(data)) {
            showEmpty();
            setEmptyText("当前页面为空");
            return;
        }
        Log.d(TAG, "返回数据Json=" + data);

        // The anonymous TypeToken keeps the generic element type, so Gson builds DlsStirBean
        // objects rather than plain maps.
        mListBean = mGson.fromJson(data, new TypeToken<List<DlsStirBean>>() {
        }.getType());
        Log.d(TAG, "转换Json=" + mListBean.toString());
        // The same list instance goes to the adapter without a copy, so edits the adapter makes to
        // beans are seen by onClick.
        mAdapter.addData(mListBean);
    }

    @Override
    public void reqDlsStirFail(String msg) {
        // On failure, the presenter's message is shown as the empty-state text.
        showEmpty();
        setEmptyText(msg);
    }

    @Override
    public void devTransferSucceed(String msg) {
        // The dialog's confirm button finishes the host activity, clears DevTypeStateContext and
        // posts DevFilterSucceed. finish does not stop the listener, so the two later steps still
        // run.
        SweetAlertDialog sweetAlertDialog = SweetDialogUtil.showContentSuccess(getActivity(), "提示", msg, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                getActivity().finish();
                DevTypeStateContext.getInstance().clear();
                EventBus.getDefault().post(new DevFilterSucceed());
            }
        });
        // With cancel disabled, the back key cannot close the dialog and skip those three steps.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    @Override
    public void devTransferFail(String msg) {
        SweetDialogUtil.showError(getActivity(), "操作失败", msg);
    }

    private void initListener() {
    }

    /**
     * Bound by xUtils to btn_stir. For each bean it adds {"TERMIDSTR": its terminal list,
     * "CHANGERETURNKEY": clicked rule keys joined}; for example, terminals [A,B] with rules k1 off
     * and k2 on give {"TERMIDSTR":["A","B"],"CHANGERETURNKEY":"k2"}.
     */
    @Event(value = {R.id.btn_stir})
    private void onClick(View view) {
        returnDatas.clear();

        // Stops with a toast when no reply has loaded yet or the reply held no beans.
        if (mListBean == null || mListBean.size() < 1) {
            ToastUtils.showShortToast(mContext, "无可划拨机具");
            return;
        }

        for (int i = 0; i < mListBean.size(); i++) {
            Map<String, Object> devRuleMap = new HashMap<>();
            DlsStirBean dlsStirBean = mListBean.get(i);

            // The whole terminal list is stored, so Gson writes it as a JSON array.
            devRuleMap.put("TERMIDSTR", dlsStirBean.getTerNoList());

            List<DlsStirBean.RuleListBean> ruleList = dlsStirBean.getRuleList();
            //拼接返利key
            StringBuffer sbKey = new StringBuffer();
            // Keys of rules whose flag is true are appended in list order with no separator: k1
            // and k2 both on give "k1k2", and none on gives "".
            for (int y = 0; y < ruleList.size(); y++) {
                DlsStirBean.RuleListBean ruleListBean = ruleList.get(y);
                boolean isClick = ruleListBean.isClick();
                if (isClick) {
                    sbKey.append(ruleListBean.getKey());
                }
            }
            devRuleMap.put("CHANGERETURNKEY", sbKey.toString());
            returnDatas.add(devRuleMap);
        }
        // Produces a JSON array with one object per bean, in mListBean order.
        String rs = mGson.toJson(returnDatas);
        // Only the agent id and rs carry values; the other arguments are passed as empty strings
        // and null. The result returns through devTransferSucceed or devTransferFail.
        dlsDevTransferPresenter.devTransfer(mDlsMap.get("agentid"), "", "", "", "", "", rs,null);
    }

    /**
     * One row per bean, which expands to show nested terminal and rule lists. The open state is a
     * string flag stored on the bean, so it survives view recycling.
     */
    private class DevStirListAdapter extends RecyclerView.Adapter<DevStirListAdapter.MyHolder> {

        private List<DlsStirBean> dlsStirListBean;

        /**
         * Keeps the caller's list reference without copying and redraws every row.
         */
        private void addData(List<DlsStirBean> list) {
            Log.d(TAG, "1111");
            dlsStirListBean = list;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ConfirmStirFragment.this.mActivity).inflate(R.layout.item_dls_dev_stir_list, null, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            // isCheck is a string; Boolean.parseBoolean gives true only for "true", ignoring case,
            // so null, "" and "false" all show the row collapsed.
            DlsStirBean dlsStirBean = dlsStirListBean.get(position);
            Log.d(TAG, "2222=" + dlsStirBean.getTerNoList());
            Log.d(TAG, "3333=" + dlsStirBean.getRuleList());

            if (dlsStirBean.getTerNoList() != null) {
                // The first terminal number serves as the row heading.
                String termIds = dlsStirBean.getTerNoList().get(0);
                holder.tvDevCode.setText(termIds);
            }
            // Visibility and arrow angle are reapplied on each bind because holders are reused;
            // 180 degrees matches the expanded state.
            holder.mLlDevInfo.setVisibility(Boolean.parseBoolean(dlsStirBean.getIsCheck()) ? View.VISIBLE : View.GONE);
            holder.icon_arrows.setRotation(Boolean.parseBoolean(dlsStirBean.getIsCheck()) ? 180f : 0f);

            // New nested adapters are made on every bind so each row shows only its own bean's
            // lists.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UIUtils.getContext(), LinearLayoutManager.VERTICAL, false);
            holder.recycleview.setLayoutManager(linearLayoutManager);
            DevStirCodeAdapter devStirCodeAdapter = new DevStirCodeAdapter();
            holder.recycleview.setAdapter(devStirCodeAdapter);
            devStirCodeAdapter.addData(dlsStirBean.getTerNoList());

            LinearLayoutManager ruleLayoutManager = new LinearLayoutManager(UIUtils.getContext(), LinearLayoutManager.VERTICAL, false);
            holder.recycleview2.setLayoutManager(ruleLayoutManager);
            DevStirStandardsAdapter devStirStandardsAdapter = new DevStirStandardsAdapter();
            holder.recycleview2.setAdapter(devStirStandardsAdapter);
            // The rule adapter receives the bean's own RuleListBean objects, so radio changes
            // write back to the data onClick reads.
            devStirStandardsAdapter.addData(dlsStirBean.getRuleList());
        }

        @Override
        public int getItemCount() {
            // Before addData has run, the list is null and the adapter reports zero rows.
            return dlsStirListBean == null ? 0 : dlsStirListBean.size();
        }

        /**
         * The click listener is attached once per holder. It looks up the bean by
         * getLayoutPosition at click time, so a recycled holder always acts on its current row.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.rl_item)
            RelativeLayout mRlItem;
            @ViewInject(R.id.tv_dev_code)
            TextView tvDevCode;
            @ViewInject(R.id.icon_arrows)
            ImageView icon_arrows;
            @ViewInject(R.id.ll_dev_info)
            LinearLayout mLlDevInfo;
            @ViewInject(R.id.recycleview)
            RecyclerView recycleview;
            @ViewInject(R.id.recycleview2)
            RecyclerView recycleview2;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);

                mRlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = getLayoutPosition();
                        DlsStirBean dlsStirBean = dlsStirListBean.get(layoutPosition);

                        //展开收起动画
                        String rotate = dlsStirBean.getIsCheck();

                        // An empty flag means the row has never been toggled and is collapsed, so
                        // the click expands it and stores "true".
                        if (TextUtils.isEmpty(rotate)) {
                            AnimationUtils.doRotateAnimCW(icon_arrows);
                            dlsStirBean.setIsCheck(Boolean.toString(true));
                            mLlDevInfo.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Otherwise the stored flag is flipped: "true" collapses the row and
                        // stores "false", and "false" expands it and stores "true".
                        if (Boolean.parseBoolean(rotate)) {
                            AnimationUtils.doRotateAnimCCW(icon_arrows);
                            dlsStirBean.setIsCheck(Boolean.toString(false));
                            mLlDevInfo.setVisibility(View.GONE);
                        } else {
                            AnimationUtils.doRotateAnimCW(icon_arrows);
                            dlsStirBean.setIsCheck(Boolean.toString(true));
                            mLlDevInfo.setVisibility(View.VISIBLE);
                        }


                    }
                });
            }
        }
    }

    /**
     * Lists the terminal code strings of one bean, one text row each.
     */
    private class DevStirCodeAdapter extends RecyclerView.Adapter<DevStirCodeAdapter.MyHolder> {

        private List<String> devCodeList;

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(ConfirmStirFragment.this.mActivity).inflate(R.layout.item_dev_stir_code_list, null, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            String devCode = devCodeList.get(position);
            holder.tvDevCode.setText(devCode);
        }

        @Override
        public int getItemCount() {
            return devCodeList == null ? 0 : devCodeList.size();
        }

        /**
         * Stores the given list reference and redraws; a null list yields zero rows.
         */
        private void addData(List<String> devCodeList) {
            this.devCodeList = devCodeList;
            notifyDataSetChanged();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_dev_code)
            TextView tvDevCode;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);

            }
        }
    }

    /**
     * Lists one bean's rules, each with a two-button group that decides whether the rule's click
     * flag is set.
     */
    private class DevStirStandardsAdapter extends RecyclerView.Adapter<DevStirStandardsAdapter.MyHolder> {

        private List<DlsStirBean.RuleListBean> releList;

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(ConfirmStirFragment.this.mActivity).inflate(R.layout.item_dev_stir_standar, null, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

            // The rule's flag is kept across binds, and the radio group is set to match it once
            // the listener is in place, so a rebind shows the choice already made.
            holder.mTvTitle.setText(releList.get(position).getTitle());
            holder.mTvContent.setText("请选择" + releList.get(position).getTitle() + "所属人");
            // Each bind replaces the previous listener, so a recycled group updates only the rule
            // now bound. rb_dls sets the flag true and highlights the right-hand button; rb_me
            // sets it false and highlights the left.
            holder.mRgStandards.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_dls:
                            releList.get(position).setClick(true);
                            holder.mRbMe.setBackground(ConfirmStirFragment.this.getResources().getDrawable(R.drawable.shape_dls_standards_left_no));
                            holder.mRbDls.setBackground(ConfirmStirFragment.this.getResources().getDrawable(R.drawable.shape_dls_standards_right_yes));
                            holder.mRbMe.setTextColor(ConfirmStirFragment.this.getResources().getColor(R.color.dls_bulu));
                            holder.mRbDls.setTextColor(ConfirmStirFragment.this.getResources().getColor(R.color.white));
                            break;
                        case R.id.rb_me:
                            releList.get(position).setClick(false);
                            holder.mRbMe.setBackground(ConfirmStirFragment.this.getResources().getDrawable(R.drawable.shape_dls_standards_left_yes));
                            holder.mRbDls.setBackground(ConfirmStirFragment.this.getResources().getDrawable(R.drawable.shape_dls_standards_right_no));
                            holder.mRbMe.setTextColor(ConfirmStirFragment.this.getResources().getColor(R.color.white));
                            holder.mRbDls.setTextColor(ConfirmStirFragment.this.getResources().getColor(R.color.dls_bulu));
                            break;
                    }
                }
            });
            // A true flag checks rb_dls. If the flag is false but the recycled group still has
            // rb_dls checked, rb_me is checked instead, which fires the listener to restyle the
            // buttons and store false. If nothing is checked, the group is left as it is.
            if (releList.get(position).isClick()) {
                holder.mRgStandards.check(R.id.rb_dls);
            } else if (holder.mRgStandards.getCheckedRadioButtonId() == R.id.rb_dls) {
                holder.mRgStandards.check(R.id.rb_me);
            }
        }

        @Override
        public int getItemCount() {
            return releList == null ? 0 : releList.size();
        }

        /**
         * Stores the bean's rule list by reference, so flags set by the listener land on the beans
         * that the fragment holds.
         */
        private void addData(List<DlsStirBean.RuleListBean> releList) {
            this.releList = releList;
            notifyDataSetChanged();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.tv_title)
            TextView mTvTitle;
            @ViewInject(R.id.tv_content)
            TextView mTvContent;
            @ViewInject(R.id.rg_standards)
            RadioGroup mRgStandards;
            @ViewInject(R.id.rb_me)
            RadioButton mRbMe;
            @ViewInject(R.id.rb_dls)
            RadioButton mRbDls;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(MyHolder.this, itemView);
            }
        }

    }
}
