/*
 * Shows a paged list of work orders loaded through a presenter, 20 rows per request, with
 * pull-to-refresh and load-more. onCreateView inflates and injects the content layout, creates
 * both presenters, sets up the list and sends the first request, but returns a different outer
 * layout; onViewCreated then hands the content layout to the base class. mIndex holds the next
 * page number: a refresh resets it to 1, and each non-empty result advances it. When the level
 * argument is "0", each row's button opens a confirm dialog, and confirming sends the row's WORKID
 * to the cancel presenter. Its success callback reloads page 1.
 */
package com.ms.smart.fragment.tab;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.bean.RespListBean;
import com.ms.smart.presenter.impl.CancelOrderPresenter;
import com.ms.smart.presenter.impl.ConsultingPresenterImpl;
import com.ms.smart.presenter.inter.ICancelOrderPresenter;
import com.ms.smart.presenter.inter.IConsultingPresenter;
import com.ms.smart.util.ToastUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.ICancelOrderView;
import com.ms.smart.viewInterface.IDistributionView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工单列表_Fragment
 */
public class ConsultingListFragment extends ProgressRefreshFragment implements IDistributionView, ICancelOrderView{
    /**传入Fragment的参数*/
    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    /**
     * Filled by xUtils from mContentView during onCreateView, so it is null before that injection.
     */
    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;


    /** 在xUtils的inject后使用 */
    private View mContentView;
    /**
     * Reads mDatas directly; mDatas is not copied into the adapter.
     */
    private DistributionAdapter mAdapter;
    /** 从服务器拿到的数据 */
    private List<Map<String,String>> mDatas;
    /**列表类型，由参数传入 */
    private String mLevel;
    /**
     * Page number sent with the next request. Example: the first load asks for "1", and success
     * makes it 2. The next load-more asks for "2", and success makes it 3.
     */
    private int mIndex;

    /**
     * Both presenters are built with this fragment as their view and report back through the
     * callback methods below.
     */
    private IConsultingPresenter mPresenter;
    private ICancelOrderPresenter mCancelOrderPresenter;

    /**
     * initData reads the level from the arguments, so instances must be created here rather than
     * with the bare constructor.
     */
    public static ConsultingListFragment newInstance(String level) {
        ConsultingListFragment fragment = new ConsultingListFragment();
        Bundle b = new Bundle();
        b.putString(EXTRA_LEVEL,level);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 真正的内容布局保存在mContentView中，在onViewCreated()里设置；此处返回外层布局。
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the real list layout, kept in mContentView; the view returned at the end of this
        // method is a separate outer layout.
        mContentView = inflater.inflate(R.layout.fragment_consulting_list, container, false);
        //将整个Fragment注入进来，使关键字@ViewInject有效(xUtils)
        x.view().inject(this, mContentView);
        // The presenters are created before initViews and initData because initData sends a
        // request at once.
        mPresenter = new ConsultingPresenterImpl(this);
        mCancelOrderPresenter=new CancelOrderPresenter(this);
        // Runs before initData so the adapter and listener exist before any callback from the
        // first request uses mAdapter.
        initViews();
        initData();
        // The outer layout becomes the fragment's root; the list appears only after onViewCreated
        // passes mContentView to setContentView.
        return inflater.inflate(R.layout.fragment_consulting_distribution, container, false);
    }

    /**
     * @param view onCreateView()返回的view对象
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the root view exists, which is the point where the inflated list layout is
        // attached as content.
        setContentView(mContentView);
    }

    /**
     * 初始化数据。从服务器拿数据后，存入mDatas中
     */
    private void initData() {
        // Page number and page size go to the presenter as strings, e.g. level, "1", "20".
        mLevel = getArguments().getString(EXTRA_LEVEL);
        // The content state is set to shown and successful before the request, so the list area is
        // not held in a loading state while it waits.
        setContentShownNoAnimation(true);
        setContentSuccess(true);
        mIndex = 1;
        mPresenter.getConsulting(mLevel, mIndex + "", "20");
        Log.d("ProgressFragment", "initData: = ");
    }

    /**
     * 初始化界面相关
     */
    private void initViews() {
        //设置相关的适配器
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is kept in mAdapter so the callbacks can notify it after mDatas changes.
        mRv.setAdapter(mAdapter = new DistributionAdapter());
        //设置是否允许上拉加载
        mRv.setLoadingMoreEnabled(true);
        mRv.setPullRefreshEnabled(true);
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1, and refreshViewByData replaces the list.
                mIndex=1;
                mPresenter.getConsulting(mLevel,mIndex+"","20");
            }

            @Override
            public void onLoadMore() {
                // mIndex is not changed here; only setMoreData advances it, so an empty load-more
                // asks for the same page next time.
                mPresenter.loadMoreConsulting(mLevel,mIndex+"","20");
            }
        });
    }

    /**
     * 用于Presenter中的方法回调
     */
    @Override
    public void refreshViewByData(RespListBean respListBean) {
        // The pull indicator is stopped before the result is checked, so it also ends on an empty
        // result.
        mRv.refreshComplete();
        List<Map<String, String>> tempBean = respListBean.getList();
        //服务器返回0条信息时显示空白画面
        if (tempBean == null || tempBean.size() == 0) {
            // On an empty result mIndex is not advanced and mDatas keeps its previous value; only
            // the empty state is shown.
            setContentEmpty(true);
            setEmptyText("还没有相关记录哦~");
        } else {
            Log.d("ProgressFragment", "refreshViewByData: = "+ tempBean.size()+"  长度");
            // After page 1 arrives, mIndex goes from 1 to 2, so the next load-more asks for page
            // 2.
            mIndex++;
            setContentSuccess(true);
            // Replaces the whole list with the returned one; earlier pages are dropped.
            mDatas=tempBean;
            mAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 用于Presenter中的方法回调
     */
    @Override
    public void setMoreData(List<Map<String,String>> moreDatas) {
        // An empty page shows a toast and leaves mIndex and mDatas unchanged.
        if (moreDatas == null || moreDatas.size() == 0) {
            ToastUtils.showShortToast(UIUtils.getContext(), "没有更多数据" );
        }else {
            mIndex++;
            // Appends to the list that refreshViewByData stored, so load-more relies on an earlier
            // non-empty refresh.
            mDatas.addAll(moreDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多请求完毕,刷新view
     */
    @Override
    public void loadMoreComplete() {
        // Called by the presenter once a load-more request ends, whatever its result, to stop the
        // footer indicator.
        mRv.loadMoreComplete();
    }

    /**
     * Token状态控制
     */
    @Override
    public void tokenNo() {

    }

    /**
     * 取消工单成功刷新列表
     */
    @Override
    public void cancelOrderSuccess() {
        // After a cancel, the list is reloaded from page 1 so the cancelled order's new state is
        // shown.
        mIndex=1;
        mPresenter.getConsulting(mLevel,mIndex+"","20");
    }

    /**
     * Binds each map in mDatas to one row, using keys such as LOGNO, STATUS, AMOUNT and TRADETIME.
     */
    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder> {
        /**
         * 概述：当recyclerview需要一个新的ViewHolder来展示item的时候会调用这个方法。
         * 说明：创建ViewHolder并且初始化一些参数等
         * @param viewGroup The ViewGroup into which the new View will be added after it is bound to
         *                  an adapter position.
         * @param i         The view type of the new View.
         */
        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            //拿到每条item的对象，即自己写的布局
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_found_list, viewGroup,false);
            // The holder injects its fields and, for level "0", attaches the cancel listener once
            // per holder.
            return new MyHolder(itemView);
        }

        /**
         * 内部类，作用放置item内部视图view，比如textview。
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            /**
             * These fields are filled by the x.view().inject call in the constructor.
             */
            @ViewInject((R.id.tv_order_time))
            private TextView tvTime;
            @ViewInject((R.id.tv_order_money))//金额
            private TextView tvMoney;
            @ViewInject((R.id.tv_order_number))
            private TextView tvNumber;
            @ViewInject((R.id.iv_logo))
            private ImageView ivLogo;
            @ViewInject((R.id.tv_title_name))//标题
            private TextView tvName;
            @ViewInject((R.id.btn_order_found))
            private Button btnFound;
            @ViewInject((R.id.tv_title_reject))
            private TextView tvReject;
            @ViewInject((R.id.ll_order_reject))
            private LinearLayout llReject;



            public MyHolder(View itemView) {
                super(itemView);
                //注入整个item视图到本Holder中
                x.view().inject(this,itemView);
                Button mButton = (Button) itemView.findViewById(R.id.btn_order_found);
                // mLevel is read when the holder is created, so only level "0" lists get a click
                // listener on the button.
                if ("0".equals(mLevel)){
                // getLayoutPosition counts the XRecyclerView header row. Example: the first order
                // sits at layout position 1, and 1 - 1 = 0 reads mDatas[0].
                mButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //XRecyclerView的头部占一个位置
                            Map<String, String> map = mDatas.get(getLayoutPosition()-1);
                            showDialog(mActivity, "是否取消工单", map);
                        }

                    });
                }
             }
        }

        /**
         * 概述：RecyclerView将数据绑定到指定位置的时候会调用。
         * @param myHolder
         * @param i         The position of the item within the adapter's data set.
         */
        @Override
        public void onBindViewHolder(MyHolder myHolder, int i) {
            // Here i is the adapter's own position, with no header offset, unlike the click
            // handler.
            Map<String, String> map = mDatas.get(i);
            String logo = map.get("LOGNO");//订单号
            String status = map.get("STATUS");//状态
            String payChannelPic = map.get("PAYCHANNELPIC");//通道logo
            String payChannel= map.get("PAYCHANNEL");//通道名称
            String amount = map.get("AMOUNT");//金额
            String tradeTime = map.get("TRADETIME");//交易时间
            String WorkId = map.get("WORKID");
            String particulars = map.get("PARTICULARS");
            String time = null;
            // The time text is cleared first so a recycled row never keeps an earlier row's time.
            myHolder.tvTime.setText("");
            try {
                // The time row is cleared when TRADETIME is empty. A ParseException is printed and
                // the time row stays empty.
                if (!TextUtils.isEmpty(tradeTime)){
                    // TRADETIME is converted by ZftUtils.str2DateAndTime, the result's string form
                    // is parsed into a Date, and that Date is shown in yyyy-MM-dd HH:mm:ss form.
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh")).format(new Date(String.valueOf(ZftUtils.str2DateAndTime(tradeTime))));
                    myHolder.tvTime.setText("交易时间："+time);
                    } else {
                    myHolder.tvTime.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            if (!TextUtils.isEmpty(amount)){
                // AMOUNT must be a whole-number string for Long.valueOf; ZftUtils.fen2Display
                // formats it, and "¥" is prepended.
                String amoutDisplay = ZftUtils.fen2Display(Long.valueOf(amount));
                myHolder.tvMoney.setText("¥" +amoutDisplay);
            } else {
                myHolder.tvMoney.setText("");
            }
            myHolder.tvNumber.setText("订单号："+logo);
            myHolder.tvName.setText(payChannel);
            // Only status "3" shows the reject row, with PARTICULARS as the reason; every other
            // status hides the row, since views are reused.
            if("3".equals(status)){
                myHolder.llReject.setVisibility(View.VISIBLE);
                myHolder.tvReject.setText("驳回原因: "+particulars);
            }else {
                myHolder.llReject.setVisibility(View.GONE);
            }
            // Picasso rejects an empty path string, so an empty PAYCHANNELPIC becomes null, and
            // the placeholder drawable is shown instead.
            Picasso.with(mActivity).load(TextUtils.isEmpty(payChannelPic) ? null : payChannelPic)
                    .placeholder(R.drawable.loading_shop_order).into(myHolder.ivLogo);
            // In level "0" every row shows the same cancel button whatever its status; the other
            // levels map status "0" to "3" to a label and colour.
            if ("0".equals(mLevel)) {
                myHolder.btnFound.setText("取消工单");
                myHolder.btnFound.setTextColor(Color.parseColor("#4d7bfe"));
                myHolder.btnFound.setBackgroundResource(R.drawable.tv_add_order_shape);
            }else if ("1".equals(mLevel)){
                if ("0".equals(status)){
                    myHolder.btnFound.setText("处理中");
                    myHolder.btnFound.setTextColor(Color.parseColor("#ff801a"));
                    myHolder.btnFound.setBackground(null);
                }else  if ("1".equals(status)){
                    myHolder.btnFound.setText("已完成");
                    myHolder.btnFound.setTextColor(Color.parseColor("#444444"));
                    myHolder.btnFound.setBackground(null);
                }else  if ("2".equals(status)){
                    myHolder.btnFound.setText("已取消");
                    myHolder.btnFound.setTextColor(Color.parseColor("#444444"));
                    myHolder.btnFound.setBackground(null);
                }else  if ("3".equals(status)){
                    myHolder.btnFound.setText("已驳回");
                    myHolder.btnFound.setTextColor(Color.parseColor("#444444"));
                    myHolder.btnFound.setBackground(null);
                }
        }else {
                if ("0".equals(status)){
                    myHolder.btnFound.setText("处理中");
                    myHolder.btnFound.setTextColor(Color.parseColor("#ff801a"));
                    myHolder.btnFound.setBackground(null);
                }else  if ("1".equals(status)){
                    myHolder.btnFound.setText("已完成");
                    myHolder.btnFound.setTextColor(Color.parseColor("#444444"));
                    myHolder.btnFound.setBackground(null);
                }else  if ("2".equals(status)){
                    myHolder.btnFound.setText("已取消");
                    myHolder.btnFound.setTextColor(Color.parseColor("#444444"));
                    myHolder.btnFound.setBackground(null);
                }else  if ("3".equals(status)){
                    myHolder.btnFound.setText("已驳回");
                    myHolder.btnFound.setTextColor(Color.parseColor("#444444"));
                    myHolder.btnFound.setBackground(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            // mDatas stays null until the first non-empty result, so the list shows no rows until
            // then.
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }

    }
    /**
     * Builds a confirm dialog from dialog_receipt_swip with titleStr as its body. Confirm cancels
     * the order in map, and the cancel button only closes the dialog.
     */
    public void showDialog(Activity context,String titleStr, Map<String, String> map) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_receipt_swip, null);
        builder.setView(view);
        // show() both builds and displays the dialog; the returned instance is kept so either
        // button can dismiss it.
        final AlertDialog dialog = builder.show();
        TextView title = (TextView) view.findViewById(R.id.tv_body);
        final Button add = (Button) view.findViewById(R.id.btn_confirm);
        add.setText("确认");
        title.setText(titleStr);
        // Confirm reads WORKID from the row's map when clicked, sends it to the cancel presenter,
        // and closes the dialog; the list is reloaded only when cancelOrderSuccess is called back.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String workId = map.get("WORKID");
                mCancelOrderPresenter.cancelOrder(workId);
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
