/*
 * Shows the user's saved bank cards for a card-free payment, with a final footer row for adding a
 * card, and sends a tapped card to the next payment step based on the quick-pay type. newInstance
 * packs the amount, type, channel, order number and flag into arguments, which initData reads back
 * into fields. The presenter loads cards in onViewCreated and again after an AddCardSuccessEvent,
 * and hands them back through setData. setData appends the footer entry that the adapter uses to
 * tell rows apart. Tapping a card either asks the presenter to create an order or posts a
 * navigation event. For the order path, the presenter's reply comes back through showOrderSuccess,
 * which starts the payment plugin and posts its result.
 */
package com.ms.smart.fragment.nocardpay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.kjcardmanage.AddCardSuccessEvent;
import com.ms.smart.event.kjcardmanage.ToCreditShortcutEvent;
import com.ms.smart.event.kjcardmanage.ToKjCardAddEvent;
import com.ms.smart.event.kjcardmanage.ToKjH5Event;
import com.ms.smart.event.kjcardmanage.ToKjShortcutEvent;
import com.ms.smart.event.nocardpay.ToYlzfResultEvent;
import com.ms.smart.presenter.impl.YlkjSelectPresenterImpl;
import com.ms.smart.presenter.inter.IYlkjSelectPresenter;
import com.ms.smart.util.AppUtils;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.IYlkjSelectView;
import com.payeco.android.plugin.PayecoPluginPayCallBack;
import com.payeco.android.plugin.PayecoPluginPayIn;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YlzfSelectFragment extends ProgressFragment implements IYlkjSelectView {
    private static final String BROADCAST_PAY_END = "com.merchant.demo.broadcast";
    /**
     * Argument keys written by newInstance and read back, one to one, by initData.
     */
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";
    public static final String EXTRA_QUICKPAYTYPE = "EXTRA_QUICKPAYTYPE";
    public static final String EXTRA_CHANNELID = "EXTRA_CHANNELID";
    public static final String EXTRA_ISTYPE = "EXTRA_ISTYPE";
    public static final String EXTRA_ORDERNO = "EXTRA_ORDERNO";
    /**
     * Order amount as passed to newInstance; it is forwarded unchanged to the presenter and to
     * every navigation event.
     */
    private long mAmount;
    /**
     * Quick-pay type string; "1" to "4" each pick a different branch in the card click handler,
     * and any other value makes a card tap do nothing except the permission request.
     */
    private String mQuickPayType;
    private String mChannelId;
    private String orderno;
    private boolean isType;

    public static YlzfSelectFragment newInstance(long amount, String quickPayType,
                                                 String channelId, String orderno, boolean isType) {
        YlzfSelectFragment ylkjSelectFragment = new YlzfSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_AMOUNT, amount);
        bundle.putString(EXTRA_QUICKPAYTYPE, quickPayType);
        bundle.putString(EXTRA_CHANNELID, channelId);
        bundle.putString(EXTRA_ORDERNO, orderno);
        bundle.putBoolean(EXTRA_ISTYPE, isType);
        ylkjSelectFragment.setArguments(bundle);
        return ylkjSelectFragment;
    }

    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    /**
     * Rows shown by the adapter: card maps followed by one footer map. The adapter indexes this
     * list directly by position, so it must stay in step with what was last passed to
     * notifyDataSetChanged.
     */
    private List<Map<String, String>> mDatas;
    private YlkjAdapter mAdapter;

    /**
     * Key whose presence with a non-empty value marks a row map as the footer; card maps from the
     * presenter are expected to lack it.
     */
    public static final String VIEW_TYPE = "VIEW_TYPE";

    public static final String TYPE_FOOTER = "TYPE_FOOTER";

    /**
     * Adapter view types: getItemViewType returns only these two values, and onCreateViewHolder
     * builds a holder only for them.
     */
    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;

    private IYlkjSelectPresenter mPresenter;

    private View mContentView;
    private TextView mTvTitle;

    /**
     * Opts in to the base class's event bus handling, which onMessageEvent relies on to hear about
     * newly added cards.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_ylkj_select, container, false);
        // Injection has to run before initViews, because initViews uses mRv, which is filled in
        // only by this call.
        x.view().inject(this, mContentView);
        mPresenter = new YlkjSelectPresenterImpl(this);
        initViews();
        initData();
        // The inflated layout is not returned here; it is handed to the base class through
        // setContentView in onViewCreated instead.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reads back the values stored by newInstance. This expects the fragment to have been created
     * through newInstance, since getArguments is dereferenced without a check.
     */
    private void initData() {
        mAmount = getArguments().getLong(EXTRA_AMOUNT);
        mQuickPayType = getArguments().getString(EXTRA_QUICKPAYTYPE);
        mChannelId = getArguments().getString(EXTRA_CHANNELID);
        orderno = getArguments().getString(EXTRA_ORDERNO);
        isType = getArguments().getBoolean(EXTRA_ISTYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // First card load; the presenter is expected to answer through setData.
        mPresenter.getYlkjCards();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // mTvTitle belongs to the host activity's layout, not this fragment's, so the shared title
        // is reset every time this fragment becomes visible.
        mTvTitle.setText("选择银行卡");
    }

    @Event(R.id.btn_add)
    private void clickAdd(View view) {
        EventBus.getDefault().post(new ToKjCardAddEvent());
    }

    /**
     * Starts the list with only the footer row, so the add-card entry shows before the first load
     * returns.
     */
    private void initViews() {

        mDatas = new ArrayList<>();
        HashMap<String, String> mapFoot = new HashMap<>();
        mapFoot.put(VIEW_TYPE, TYPE_FOOTER);
        mDatas.add(mapFoot);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new YlkjAdapter();
        mRv.setAdapter(mAdapter);
        // Looked up in the activity rather than mContentView, because the title bar belongs to the
        // host.
        mTvTitle = (TextView) mActivity.findViewById(R.id.tv_title);

    }

    /**
     * Replaces the row list with the presenter's list and appends a fresh footer map to the end.
     * For example, three cards give a list of four with the footer at index 3. The list passed in
     * is changed in place.
     */
    @Override
    public void setData(List<Map<String, String>> data) {
        this.mDatas = data;
        HashMap<String, String> mapFoot = new HashMap<>();
        mapFoot.put(VIEW_TYPE, TYPE_FOOTER);
        this.mDatas.add(mapFoot);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the plugin's JSON payment request from the presenter's order map, renaming each
     * upper-case key to the field name the plugin expects. org.json drops a key whose value is
     * null, so missing order fields are left out rather than sent empty.
     */
    @Override
    public void showOrderSuccess(Map<String, String> map1) {

        try {
            JSONObject payReqJsonObj = new JSONObject();
            payReqJsonObj.put("Version", map1.get("VERSION"));
            payReqJsonObj.put("MerchOrderId", map1.get("MERCHORDERID"));
            payReqJsonObj.put("MerchantId", map1.get("MERCHANTID"));
            payReqJsonObj.put("Amount", map1.get("AMOUNT"));
            payReqJsonObj.put("TradeTime", map1.get("TRADETIME"));
            payReqJsonObj.put("OrderId", map1.get("ORDERID"));
            payReqJsonObj.put("Sign", map1.get("SIGN"));

            String tn = payReqJsonObj.toString();
            Log.i("test", "请求易联支付插件，参数：" + tn);

            Map<String, Object> param2 = new HashMap<String, Object>();
            param2.put("Environment", "01");
            param2.put("upPay.Req", tn);//第一步成功调用下单接口返回的支付请求串
            param2.put("thePackageName", AppUtils.getAppPackageName(UIUtils.getContext()));
            // The callback handles three cases: a non-null errCode shows a toast and stops, a W101
            // respCode shows respDesc and stops, and anything else posts the raw response to the
            // result screen.
            PayecoPluginPayIn.doPay(this.mActivity, param2, new PayecoPluginPayCallBack() {
                @Override
                public void callBack(String payRespJson, String errCode, String errMsg) {

                    if (errCode != null) {
                        Log.e("test", "errCode:" + errCode);
                        Log.e("test", "errMsg:" + errMsg);
                        String msg = String.format("发生异常，错误码：%s，错误描述：%s", errCode, errMsg);
                        ToastUtils.showShortToast(UIUtils.getContext(), msg);
                        return;
                    }

                    // getString throws if respCode or respDesc is missing. That failure is only
                    // printed, and execution falls through to posting the result event.
                    try {
                        JSONObject payRespJsonObj = new JSONObject(payRespJson);
                        String respCode = payRespJsonObj.getString("respCode");

                        String respDesc = payRespJsonObj.getString("respDesc");

                        if ("W101".equals(respCode)) {
                            ToastUtils.showShortToast(UIUtils.getContext(), respDesc);
                            return;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(new ToYlzfResultEvent(payRespJson));

                }
            });
        } catch (JSONException e) {
            Log.e("test", "解析处理失败！", e);
            e.printStackTrace();
        }
    }

    /**
     * Checks phone-state, storage and both location permissions, then asks for all missing ones in
     * one request under code 111, which onRequestPermissionsResult matches. Before Android 6.0
     * nothing is requested.
     */
    private void requestNeedPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> deniedTips = new ArrayList<>();
            List<String> needRequestPermissionList = new ArrayList<>();
            if (!addPermission(mActivity, needRequestPermissionList,
                    Manifest.permission.READ_PHONE_STATE)) {
                deniedTips.add("获取手机信息");
            }

            if (!addPermission(mActivity, needRequestPermissionList,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                deniedTips.add("读取数据卡");
            }

            if (!addPermission(mActivity, needRequestPermissionList,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                deniedTips.add("定位");
            }
            if (!addPermission(mActivity, needRequestPermissionList,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                deniedTips.add("定位");
            }

            if (needRequestPermissionList.size() > 0) {
                requestPermissions(needRequestPermissionList.toArray(
                        new String[needRequestPermissionList.size()]), 111);
            }
        }
    }

    /**
     * Adds the permission to the list whenever it is not granted. It returns false only when it is
     * not granted and the system says a rationale should be shown, and true in every other case.
     */
    private boolean addPermission(Context context,
                                  List<String> needPermissionList, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(permission);
            if (shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 111) {
            for (int ret = 0; ret < permissions.length; ret++) {
                if (grantResults[ret] != PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[ret])) {//写入权限
                        Toast.makeText(UIUtils.getContext(), "插件必须要数据卡读写权限！", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The last row of mDatas is expected to be the footer map; every other row is a card map whose
     * keys are read in onBindViewHolder and in the card click handler.
     */
    private class YlkjAdapter extends RecyclerView.Adapter<YlkjAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any viewType other than the two constants, which getItemViewType
            // never produces.
            MyHolder holder = null;
            switch (viewType) {
                case VIEWTYPE_ITEM:
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.item_ylkj_card, parent, false);
                    holder = new ItemHolder(view);
                    break;
                case VIEWTYPE_FOOTER:
                    View footView = LayoutInflater.from(mActivity).inflate(R.layout.footer_ylkj_cards,
                            parent, false);
                    holder = new FooterHolder(footView);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Footer rows have no data to bind; their view and click handling are fixed when the
            // holder is created.
            if (holder.getItemViewType() == VIEWTYPE_ITEM) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Map<String, String> map = YlzfSelectFragment.this.mDatas.get(position);
                String creditpic = map.get("creditpic");
                String crdbgcolor = map.get("crdbgcolor");
                String creditactno = map.get("creditactno");
                String issnam = map.get("issnam");
                String crdnam = map.get("crdnam");

                if (!TextUtils.isEmpty(creditpic)) {
                    Picasso.with(mActivity)
                            .load(creditpic)
                            .into(itemHolder.ivBank);
                } else {
                    // Cancelling first stops an earlier load for a recycled view from overwriting
                    // the default icon once it finishes.
                    Picasso.with(mActivity).cancelRequest(itemHolder.ivBank);
                    itemHolder.ivBank.setImageResource(R.drawable.icon_kj_bank);
                }
                // The crdbgcolor value is loaded as an image source, the same way as creditpic.
                // Empty values show the layout's image again.
                if (!TextUtils.isEmpty(crdbgcolor)) {
                    Picasso.with(mActivity)
                            .load(crdbgcolor)
                            .into(itemHolder.ivBg);
                } else {
                    Picasso.with(mActivity).cancelRequest(itemHolder.ivBg);
                    itemHolder.ivBg.setImageResource(R.drawable.bg_item_card_kj);
                }
                String cardnoShow;
                if (TextUtils.isEmpty(creditactno)) {
                    cardnoShow = "**** **** **** ****";
                } else {
                    cardnoShow = "**** **** **** " + creditactno.substring(creditactno.length() - 4);
                }
                itemHolder.tvCardNo.setText(cardnoShow);
                itemHolder.tvBank.setText(issnam);
                itemHolder.tvType.setText(crdnam);
            }
        }

        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Any non-empty VIEW_TYPE value marks a footer; for example, the footer map gives 1
            // and a card map without the key gives 0.
            String viewType = YlzfSelectFragment.this.mDatas.get(position).get(VIEW_TYPE);
            if (TextUtils.isEmpty(viewType)) {
                return VIEWTYPE_ITEM;
            }
            return VIEWTYPE_FOOTER;
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            public MyHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Binds the card row's views by injection and turns a tap into the next payment step for
         * that card.
         */
        public class ItemHolder extends MyHolder {

            @ViewInject(R.id.iv_bank)
            ImageView ivBank;

            @ViewInject(R.id.tv_bank)
            TextView tvBank;

            @ViewInject(R.id.tv_type)
            TextView tvType;

            @ViewInject(R.id.iv_bg)
            ImageView ivBg;

            @ViewInject(R.id.tv_cardno)
            TextView tvCardNo;

            public ItemHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is used directly as an index into mDatas, so it
                        // relies on the list and the adapter being in sync when the tap happens.
                        int layoutPosition = getLayoutPosition();
                        Map<String, String> map = YlzfSelectFragment.this.mDatas.get(layoutPosition);
                        // The permission request is started on every card tap and does not wait
                        // for the user's answer before the routing below runs.
                        requestNeedPermissions();
                        String dcflag = map.get("dcflag");
                        Log.d("ProgressFragment", "onClick:  dcflag  " + dcflag);
                        Log.d("ProgressFragment", "onClick:  mQuickPayType  " + mQuickPayType);
                        String creditpic = map.get("creditpic");
                        String creditphone = map.get("creditphone");
                        String issnam = map.get("issnam");
                        String creditactno = map.get("creditactno");
                        // Type "1" creates the order through the presenter, passing blank strings
                        // for the four unused arguments; a successful order comes back through
                        // showOrderSuccess.
                        if ("1".equals(mQuickPayType)) {
                            mPresenter.createPromoter(mAmount, creditactno,
                                    creditphone, mChannelId, "", "",
                                    "", "", mQuickPayType);
                        } else if ("2".equals(mQuickPayType)) {

                            // For type "2", dcflag "02" or "03" goes to the credit shortcut
                            // screen. An empty dcflag only shows a toast and stops. Any other
                            // value goes to the regular shortcut screen.
                            if ("02".equals(dcflag) || "03".equals(dcflag)) {
                                EventBus.getDefault().post(new ToCreditShortcutEvent(mAmount, creditpic,
                                        issnam, creditphone, creditactno, mChannelId, mQuickPayType, orderno));
                            } else if (TextUtils.isEmpty(dcflag)) {
                                Toast.makeText(mActivity, "此卡以删除,请重新绑定", Toast.LENGTH_SHORT).show();
                            } else {
                                EventBus.getDefault().post(new ToKjShortcutEvent(mAmount, creditpic,
                                        issnam, creditphone, creditactno, mChannelId, mQuickPayType, orderno));
                            }
                        } else if ("3".equals(mQuickPayType)) {
                            Log.d("ProgressFragment", "onClick: 走h5的通道=== 11111111111111111111111");
                            // Types "3" and "4" post the same H5 event, with the amount turned
                            // into a decimal string; for example, 1500 becomes "1500".
                            EventBus.getDefault().post(new ToKjH5Event("" + mAmount, creditactno,
                                    creditphone, mChannelId, mQuickPayType, orderno));
                        } else if ("4".equals(mQuickPayType)) {
                            EventBus.getDefault().post(new ToKjH5Event("" + mAmount, creditactno,
                                    creditphone, mChannelId, mQuickPayType, orderno));

                        }
                    }
                });
            }
        }

        /**
         * Footer row; tapping it does the same thing as the add button, opening the add-card flow.
         */
        public class FooterHolder extends MyHolder {

            public FooterHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ToKjCardAddEvent());
                    }
                });
            }
        }

    }

    /**
     * Reloads the card list after a card is added, so the new card appears without leaving this
     * screen.
     */
    @Subscribe
    public void onMessageEvent(AddCardSuccessEvent event) {
        mPresenter.getYlkjCards();
    }

}
