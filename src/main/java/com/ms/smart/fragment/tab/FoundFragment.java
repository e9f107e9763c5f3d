/*
 * Lists orders a page of 20 rows at a time in an XRecyclerView, and each row's button opens a
 * confirm dialog that asks for a work order to be created. FoundOrderPresenterImpl answers the
 * first page in refreshViewByData and later pages in setMoreData, and both advance mIndex.
 * CreateOrderPresenterImpl answers createOrderSuccess, which leaves the screen and posts
 * FoundSuccessEvent. mDatas is shared by the adapter and the row click handlers. A hint banner is
 * hidden once a per-phone counter in SharedPreferences reaches 3.
 */
package com.ms.smart.fragment.tab;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.event.shop.FoundSuccessEvent;
import com.ms.smart.presenter.impl.CreateOrderPresenterImpl;
import com.ms.smart.presenter.impl.FoundOrderPresenterImpl;
import com.ms.smart.presenter.inter.ICreateOrderPresenter;
import com.ms.smart.presenter.inter.IFoundOrderPresenter;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.ICreateOrderView;
import com.ms.smart.viewInterface.IDistributionView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 创建工单界面
 */
public class FoundFragment extends ProgressRefreshFragment implements IDistributionView, ICreateOrderView {

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    private IFoundOrderPresenter mPresenter;
    /**
     * Next page number to request. initData sets it to 1 and each non-empty page raises it by one,
     * so load-more asks for the page after the last one received.
     */
    private int mIndex;
    private View mContentView;
    /**
     * Rows of the current list, keyed by server field names such as LOGNO and TXNAMT. The first
     * page replaces it, later pages are appended, and the adapter and click handlers read it by
     * position.
     */
    private List<Map<String, String>> mDatas;
    private DistributionAdapter mAdapter;
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    private ICreateOrderPresenter mCreateOrderPresenter;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    @ViewInject(R.id.rl_hint)
    private RelativeLayout mRlHint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list layout is inflated and injected here, but the view returned below comes from a
        // different layout. mContentView reaches the screen only through setContentView in
        // onViewCreated.
        mContentView = inflater.inflate(R.layout.fragment_found_list, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new FoundOrderPresenterImpl(this);
        mCreateOrderPresenter = new CreateOrderPresenterImpl(this);
        // initViews runs before initData because it creates the adapter that the page response
        // notifies. It also loads the preferences that clickHint later writes to.
        initViews();
        initData();
        return inflater.inflate(R.layout.fragment_consulting_distribution, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    private void initData() {
        mIndex = 1;
        // Asks for page 1 with 20 rows; the page number and size are sent as strings.
        mPresenter.getFoundOrder(mIndex + "", "20");

    }
    /**
     * Dismissing the hint stores 9 for this phone. That is above the threshold of 3 checked in
     * initViews, so the banner also stays hidden on later visits.
     */
    @Event(R.id.found_rl_notice)
    private void clickHint(View view) {
        mRlHint.setVisibility(View.GONE);
        editor = preferences.edit();
        editor.putInt(SharedPrefsUtil.Companion.getInstance().getPhone(), 9);
        editor.commit();
    }

    private void initViews() {
        preferences = mActivity.getSharedPreferences(SharedPrefsUtil.Companion.getInstance().getPhone(), mActivity.MODE_PRIVATE);
        preferences = mActivity.getSharedPreferences("countClick", mActivity.MODE_PRIVATE);
        // The counter is stored per phone number in the countClick preferences file. For example,
        // stored values 0, 1 and 2 show the hint and write 1, 2 and 3; a stored 3 then hides it.
        int num = preferences.getInt(SharedPrefsUtil.Companion.getInstance().getPhone(), 0);
        if (num >= 3){
            mRlHint.setVisibility(View.GONE);
        }else{
            editor = preferences.edit();
            editor.putInt(SharedPrefsUtil.Companion.getInstance().getPhone(), num + 1);
            editor.commit();
        }
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);
        mRv.setLoadingMoreEnabled(true);
        // Only bottom paging is enabled; with pull-to-refresh off, onRefresh below stays empty.
        mRv.setPullRefreshEnabled(false);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Asks for page mIndex. setMoreData appends the rows it returns, and
                // loadMoreComplete stops the footer.
                mPresenter.loadMoreFoundOrder(mIndex+"","20");
            }
        });
    }

    @Override
    public void refreshViewByData(com.ms.smart.bean.RespListBean respListBean) {
        // A non-empty first page replaces mDatas and moves mIndex from 1 to 2, so the next
        // load-more fetches page 2. A null or empty list switches the base fragment to its empty
        // state with a message instead.
        List<Map<String, String>> list = respListBean.getList();
        if (list != null && list.size() != 0) {
            mIndex++;
            setContentSuccess(true);
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        } else {
            setContentEmpty(true);
            setEmptyText("还没有相关记录哦~");
        }
    }

    @Override
    public void tokenNo() {

    }

    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder> {

        @NonNull
        @Override
        public DistributionAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_found_list, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
            // Values are read as raw Strings from the row map; a missing key yields null.
            Map map = mDatas.get(i);
            String logno = (String) map.get("LOGNO");
            String sysDate = (String) map.get("SYSDAT");
            String txnamt = (String) map.get("TXNAMT");
            String paychannelpic = (String) map.get("PAYCHANNELPIC");
            String paychannel = (String) map.get("PAYCHANNEL");
            String idfid = (String) map.get("IDFID");

            // Cleared first so a recycled row does not keep an earlier row's time when this row
            // has no date or its date fails to parse.
            myHolder.tvTime.setText("");
            try {
                if (!TextUtils.isEmpty(sysDate)){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                    // SYSDAT goes through ZftUtils.str2DateAndTime, its result is turned into a
                    // String and parsed again by the Date(String) constructor, and it is then
                    // shown as yyyy-MM-dd HH:mm:ss.
                    String format = sdf.format(new Date(String.valueOf(ZftUtils.str2DateAndTime(sysDate))));
                    myHolder.tvTime.setText("交易时间：" + format);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(txnamt)){
                // TXNAMT must be a whole-number string, since Long.valueOf throws
                // NumberFormatException otherwise.
                myHolder.tvMoney.setText("¥" + ZftUtils.fen2Display(Long.valueOf(txnamt)));
            }

            myHolder.tvNumber.setText("订单号：" + logno);
            myHolder.tvName.setText(paychannel);

            Picasso.with(mActivity).load(paychannelpic).placeholder(R.drawable.loading_shop_order).into(myHolder.ivLogo);
            // The button's text, color and background are set the same way on every bind, whatever
            // the row data.
            myHolder.btnFound.setText("创建工单");
            myHolder.btnFound.setTextColor(Color.parseColor("#4d7bfe"));
            myHolder.btnFound.setBackgroundResource(R.drawable.tv_add_order_shape);
        }

        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.iv_logo)
            private ImageView ivLogo;
            @ViewInject(R.id.tv_title_name)
            private TextView tvName;
            @ViewInject(R.id.tv_order_number)
            private TextView tvNumber;
            @ViewInject(R.id.tv_order_time)
            private TextView tvTime;
            @ViewInject(R.id.tv_order_money)
            private TextView tvMoney;
            @ViewInject(R.id.btn_order_found)
            private Button btnFound;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                Button btnInvite = itemView.findViewById(R.id.btn_order_found);
                btnInvite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Subtracts one from the layout position to undo the one-row shift between
                        // the list's layout positions and mDatas indexes before reading the row
                        // for the dialog.
                        Map map = mDatas.get(getLayoutPosition() - 1);
                        showDialog(mActivity, "是否创建工单", map);
                    }
                });
            }
        }
    }

    /**
     * Shows a confirm dialog with the given message. Only the confirm button sends the row's
     * LOGNO, TXNAMT, IDFID and SYSDAT to createOrder, and both buttons close the dialog through
     * the reference builder.show() returns.
     */
    public void showDialog(Activity activity, String message, Map<String, String> map) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_receipt_swip, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        TextView tvbody = (TextView) view.findViewById(R.id.tv_body);
        Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确认");
        tvbody.setText(message);
        // Calling findViewById on btn_confirm with its own id returns the same button.
        btn_confirm.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String logno = map.get("LOGNO");
                String txnamt = map.get("TXNAMT");
                String idfid = map.get("IDFID");
                String sysDat = map.get("SYSDAT");
                Log.d("ProgressFragment", "onClick: logno = " + logno + "amount = "
                        + txnamt + "  idfid = " + idfid + " tradetime = " + sysDat);
                mCreateOrderPresenter.createOrder(logno, txnamt, idfid, sysDat);
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setMoreData(List<Map<String, String>> list_more) {
        // A non-empty page is appended and advances mIndex, so the next load-more asks for the
        // following page. A null or empty page only shows a no-more-data toast and leaves mIndex
        // unchanged, so the same page is requested next time.
        if (list_more != null && list_more.size() != 0) {
            mIndex++;
            mDatas.addAll(list_more);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据");
        }
    }

    @Override
    public void loadMoreComplete() {
        mRv.loadMoreComplete();
    }

    @Override
    public void createOrderSuccess() {
        // Goes back first, then posts FoundSuccessEvent so subscribers learn that the order was
        // created.
        mActivity.onBackPressed();
        EventBus.getDefault().post(new FoundSuccessEvent());
    }
}
