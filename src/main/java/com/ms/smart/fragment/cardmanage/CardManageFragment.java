/*
 * Shows the user's verified bank cards as a RecyclerView list that ends with a footer row for
 * adding a card. onCreateView inflates the layout, injects views, creates the presenter and seeds
 * the list with only the footer marker. onViewCreated then installs the content, sets the tip text
 * and asks the presenter for cards, whose answer comes back through refreshViewByData. Each row is
 * a string map: rows without VIEW_TYPE render as cards, and the row with it renders as the footer.
 * Taps become EventBus events (card detail or add card), and the fragment subscribes to refresh
 * and delete events to reload or trim the list.
 */
package com.ms.smart.fragment.cardmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.context.InfoContext;
import com.ms.smart.event.cardmanage.RefreshCardsEvent;
import com.ms.smart.event.cardmanage.ToCardCreditEvent;
import com.ms.smart.event.kjcardmanage.DeleteCtSuccessEvent;
import com.ms.smart.event.kjcardmanage.ToCtCardManageEvent;
import com.ms.smart.fragment.dialog.CardDelDialogFragment;
import com.ms.smart.presenter.impl.CardManagePresenterImpl;
import com.ms.smart.presenter.inter.ICardManagePresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.SweepView;
import com.ms.smart.viewInterface.ICardManageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 卡片管理列表
 */

public class CardManageFragment extends ProgressFragment implements ICardManageView,
        CardDelDialogFragment.CardDelListenner {

    @ViewInject(R.id.tv_tip)
    private TextView mTvTip;
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    /**
     * Key put into a row map to mark the footer row; getItemViewType only checks that its value is
     * non-empty, so TYPE_FOOTER is the value stored but any non-empty value would act the same.
     */
    public static final String VIEW_TYPE = "VIEW_TYPE";
    public static final String TYPE_FOOTER = "TYPE_FOOTER";
    /**
     * These ints are what getItemViewType returns and what onCreateViewHolder switches on to
     * choose the layout and holder class.
     */
    public static final int VIEWTYPE_ITEM = 0;//item类型
    public static final int VIEWTYPE_FOOTER = 1;//footer类型

    /**
     * Card rows keyed by server field names such as CREDITPIC, CRDBGCOLOR, CREDITACTNO, ISSNAM and
     * CRDNAM, with the footer marker as the last entry after initViews or a non-empty refresh;
     * shared by the adapter, its click handlers and the event subscribers.
     */
    private List<Map<String, String>> mDatas;
    private TextView mTvTitle;
    private CoordinatorLayout coordinatorLayout;

    /**
     * Iterated by closeAll to close swiped-open rows.
     */
    private List<SweepView> mOpenedSweepViews = new ArrayList<>();

    private ICardManagePresenter presenter;
    private View mContentView;
    private YlkjAdapter mAdapter;


    //银行卡认证管理
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in mContentView and handed to the superclass with
        // setContentView in onViewCreated, while this method returns the superclass's own view.
        mContentView = inflater.inflate(R.layout.fragment_card_manage, container, false);
        // Fills the @ViewInject fields mTvTip and mRv from the inflated layout; this must run
        // before initViews, which uses mRv.
        x.view().inject(this, mContentView);
        presenter = new CardManagePresenterImpl(this);
        // Looked up in the host activity, not in this fragment's layout; used as the anchor for
        // every snackbar here.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        initViews();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        initData();
    }


    /**
     * 初始化ui
     */
    private void initViews() {
        // The list starts with only the footer marker, so the add-card row is visible before any
        // card data arrives.
        mDatas = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put(VIEW_TYPE,TYPE_FOOTER);
        mDatas.add(map);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new YlkjAdapter();
        mRv.setAdapter(mAdapter);

        mTvTitle = (TextView) mActivity.findViewById(R.id.tv_title);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The title view belongs to the activity, so it is set again each time this fragment is
        // shown; the text depends on the checkVerName string resource.
        if (!hidden) {
            TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
            String verName = UIUtils.getString(R.string.checkVerName);
            if ("hrt".equals(verName)) {
                tv_title.setText("磁条卡认证");
            } else {
                tv_title.setText("银行卡验证管理");
            }

        }
    }


    private void initData() {
        InfoContext infoContext = InfoContext.getInstance();
        String textCredit = infoContext.getTextCredit();
        // The tip from InfoContext replaces the layout's text only when it is non-empty.
        if (!TextUtils.isEmpty(textCredit)){
            mTvTip.setText(textCredit);
        }
        loadData();
    }

    /**
     * 请求成功后，用获取到的数据刷新页面
     *
     * @param datas
     */
    @Override
    public void refreshViewByData(List<Map<String, String>> datas) {
        setContentSuccess(true);
        // A null or empty result shows a snackbar and leaves the current list, including its
        // footer, as it was.
        if (null == datas || datas.size() == 0 ) {
            SnackUtils.showShortSnack(coordinatorLayout, "已认证银行卡列表为空");
        } else {
            // The presenter's list itself is adopted and the footer marker is appended to it; for
            // example, 3 cards become 4 rows with the footer at index 3.
            mDatas = datas;
            HashMap<String, String> map = new HashMap<>();
            map.put(VIEW_TYPE,TYPE_FOOTER);
            mDatas.add(map);
            mAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void deleteSuccess(int position) {

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The result arrives later through refreshViewByData.
        presenter.getBankCards();
    }

    private class YlkjAdapter extends RecyclerView.Adapter<YlkjAdapter.MyHolder> {

        private int mPosition;

        public class MyHolder extends RecyclerView.ViewHolder {
            public MyHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any viewType other than the two constants; getItemViewType only ever
            // returns those two.
            MyHolder holder = null;
            View view;
            switch (viewType) {
                case VIEWTYPE_ITEM:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.item_ylkj_card, parent, false);
                    holder = new ItemHolder(view);
                    break;
                case VIEWTYPE_FOOTER:
                    view = LayoutInflater.from(mActivity).inflate(R.layout.footer_ylkj_cards, parent, false);
                    holder = new FooterHolder(view);
                    break;

            }
            return holder;

        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            // Footer rows need no binding; only card rows are filled from their map.
            int viewType = holder.getItemViewType();
            if (viewType == VIEWTYPE_ITEM) {
                this.mPosition = position;
                ItemHolder itemHolder = (ItemHolder) holder;
                Map<String, String> map = mDatas.get(position);
                String creditpic = map.get("CREDITPIC");
                String bgUrl = map.get("CRDBGCOLOR");
                String creditactno = map.get("CREDITACTNO");
                String dcFlag = map.get("DCFLAG");
                String crdname = map.get("CRDNAM");
                String isname = map.get("ISSNAM");
                if (!TextUtils.isEmpty(creditpic)) {
                    Picasso.with(mActivity)
                            .load(creditpic)
                            .placeholder(R.drawable.bg_item_card_kj)
                            .into(itemHolder.ivBank);
                } else {
                    // Cancelling a pending request stops a recycled holder from later receiving
                    // the image of the card it showed before, which would replace the placeholder.
                    Picasso.with(mActivity).cancelRequest(itemHolder.ivBank);
                    itemHolder.ivBank.setImageResource(R.drawable.bg_item_card_kj);
                }

                if (!TextUtils.isEmpty(bgUrl)) {
                    Picasso.with(mActivity)
                            .load(bgUrl)
                            .placeholder(R.drawable.icon_kj_bank)
                            .into(itemHolder.ivBg);
                } else {
                    Picasso.with(mActivity).cancelRequest(itemHolder.ivBg);
                    itemHolder.ivBg.setImageResource(R.drawable.icon_kj_bank);
                }


                String cardNo;
                // Only the last four characters of the account number are shown, so
                // "6222021234567890" becomes "**** **** **** 7890"; an empty value shows four
                // masked groups.
                if (TextUtils.isEmpty(creditactno)) {
                    cardNo = "**** **** **** ****";
                } else {
                    cardNo = "**** **** **** " + creditactno.substring(creditactno.length() - 4);
                }

                itemHolder.tvCardNo.setText(cardNo);
                itemHolder.tvBank.setText(isname);
                itemHolder.tvType.setText(crdname);

            }
        }

        @Override
        public int getItemCount() {
            return null==mDatas?0:mDatas.size();
        }

        @Override
        public int getItemViewType(int position) {
            int result;
            // A card row has no VIEW_TYPE key, so get returns null and the row is an item; the
            // footer map returns "TYPE_FOOTER" and the row is a footer.
            String viewType = mDatas.get(position).get(VIEW_TYPE);
            if (TextUtils.isEmpty(viewType)){
                result = VIEWTYPE_ITEM;
            }else{
                result = VIEWTYPE_FOOTER;
            }

            return result;
        }

        public class ItemHolder extends MyHolder {

            @ViewInject(R.id.iv_bank)
            private ImageView ivBank;

            @ViewInject(R.id.iv_bg)
            private ImageView ivBg;

            @ViewInject(R.id.tv_cardno)
            private TextView tvCardNo;
            @ViewInject(R.id.tv_bank)
            private TextView tvBank;
            @ViewInject(R.id.tv_type)
            private TextView tvType;

            //item 布局
            public ItemHolder(View itemView) {
                super(itemView);
                // Binds this holder's @ViewInject fields to the views inside the row layout.
                x.view().inject(this, itemView);
                //设置点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it matches the row's current place in mDatas.
                        int position = getLayoutPosition();

                        Map<String, String> map = mDatas.get(position);
                        // The row's position travels in the event together with its display
                        // fields.
                        EventBus.getDefault().post(new ToCtCardManageEvent(
                                map.get("CRDBGCOLOR"), //背景
                                map.get("CREDITPIC"), //银行图标
                                map.get("ISSNAM"), //发卡行
                                map.get("CRDNAM"),//卡片名称
                                map.get("CREDITACTNO"),//卡号
                                position//position
                        ));
                    }
                });
            }
        }

        public class FooterHolder extends MyHolder {
            //footer 布局
            public FooterHolder(View itemView) {
                super(itemView);
                //设置点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding a card is allowed only when the auth status is "0" or "2"; any
                        // other status shows a snackbar and posts no event.
                        DataContext dataContext = DataContext.getInstance();
                        String authStatus = dataContext.getAuthStatus();
                        if (!(authStatus.equals("0")||authStatus.equals("2"))){
                            SnackUtils.showShortSnack(coordinatorLayout,"请先通过实名认证");
                            return;
                        }
                        EventBus.getDefault().post(new ToCardCreditEvent());


                    }
                });
            }
        }

    }


    public static final int REQUESTCODE_ADDCREDITCARD = 100;

    @Override
    public void onDelSumbit(int position) {

    }

    @Override
    public void onDelCancel() {
        // Cancelling a delete closes any swiped-open rows without animation.
        closeAll(false);
    }

    //银行卡号屏蔽处理
    private String getShieldCardNo(String sorceNo) {
        // Keeps the first six and last four characters with nine asterisks between them, so
        // "6222021234567890" becomes "622202*********7890"; the input must be non-null and at
        // least six characters long.
        String quianSi = sorceNo.substring(0, 6);
        String houSi = sorceNo.substring(sorceNo.length() - 4);
        StringBuilder sb = new StringBuilder(quianSi);
        sb.append("*********");
        sb.append(houSi);
        return sb.toString();
    }

    private void closeAll(boolean animate) {
        // The iterator only visits the views and closes them; nothing is removed from the list.
        for (final ListIterator<SweepView> it = mOpenedSweepViews.listIterator(); it.hasNext(); ) {
            it.next().close(animate);
        }
    }

    //收到刷新银行卡的消息后,刷新列表
    @Subscribe
    public void onMessageEvent(RefreshCardsEvent event){
        // Asks the presenter directly instead of calling loadData, so the superclass's loadData
        // step is not repeated.
        presenter.getBankCards();
    }

    @Subscribe
    public void onMessageEvent(DeleteCtSuccessEvent event){
        Log.d("ProgressFragment", "onMessageEvent: 收到删除磁条卡的消息,更新列表");
        // The row at the event's position is removed and the whole list redrawn; the footer and
        // any later rows shift up by one.
        mDatas.remove(event.position);
        mAdapter.notifyDataSetChanged();
    }

}
