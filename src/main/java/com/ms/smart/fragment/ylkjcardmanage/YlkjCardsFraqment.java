/*
 * Shows the user's cards in a RecyclerView that always ends with one footer row for adding a card.
 * mDatas holds one map per row, and the footer is the map carrying the VIEW_TYPE key. loadData
 * asks the presenter for cards, and setData swaps in the reply and appends the footer. Adding or
 * deleting a card triggers a fresh fetch. Tapping a row posts a navigation event, with the footer
 * opening the add screen and a card opening the manage screen with that card's fields.
 */
package com.ms.smart.fragment.ylkjcardmanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.event.kjcardmanage.AddCardSuccessEvent;
import com.ms.smart.event.kjcardmanage.DeleteSuccessEvent;
import com.ms.smart.event.kjcardmanage.ToKjCardAddEvent;
import com.ms.smart.event.kjcardmanage.ToKjCardManageEvent;
import com.ms.smart.presenter.impl.YlkjCardsPresenterImpl;
import com.ms.smart.presenter.inter.IYlkjCardsPresenter;
import com.ms.smart.viewInterface.IYlkjCardsView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class YlkjCardsFraqment extends ProgressFragment implements IYlkjCardsView {
    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;
    /**
     * Key and marker value that tag the footer map in mDatas.
     */
    public static final String VIEW_TYPE = "VIEW_TYPE";
    public static final String TYPE_FOOTER = "TYPE_FOOTER";

    private TextView mTvTitle;

    private IYlkjCardsPresenter mPresenter;
    private View mContentView;
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;
    private YlkjAdapter mAdapter;

    /**
     * Read directly by the adapter by position. After initViews or setData, its last entry is the
     * footer map.
     */
    private List<Map<String,String>> mDatas;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_ylkj_cards, container, false);
        x.view().inject(this, mContentView);
        initViews();
        mPresenter = new YlkjCardsPresenterImpl(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initViews() {
        // Starts with just the footer, so the add-card row shows before any server reply.
        mDatas = new ArrayList<>();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(VIEW_TYPE,TYPE_FOOTER);
        mDatas.add(stringStringHashMap);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter=new YlkjAdapter());

        mTvTitle = (TextView) mActivity.findViewById(R.id.tv_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);

        // Fetches cards once the content view is attached.
        loadData();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The title view is shared with the host activity, so it is reset every time this fragment
        // becomes visible.
        mTvTitle.setText("我的银行卡");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The reply arrives in setData.
        mPresenter.getYlkjCards();
    }

    @Override
    public void setData(List<Map<String,String>> list) {
        // 末尾保留一个footer
        mDatas = list;
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put(VIEW_TYPE,TYPE_FOOTER);
        mDatas.add(stringStringHashMap);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * The list is refetched from the server rather than edited in place.
     */
    @Subscribe
    public void onMessageEvent(AddCardSuccessEvent event) {
        // 重新获取服务器数据
        mPresenter.getYlkjCards();
    }

    @Subscribe
    public void onMessageEvent(DeleteSuccessEvent event) {
        // 重新获取服务器数据
        mPresenter.getYlkjCards();
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    private class YlkjAdapter extends RecyclerView.Adapter<YlkjAdapter.MyHolder> {



        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder holder = null;
            switch (viewType){
                case VIEWTYPE_ITEM :
                    View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_ylkj_card, parent, false);
                    holder = new ItemHolder(inflate);
                    break;
                case VIEWTYPE_FOOTER:
                    View footerView = LayoutInflater.from(mActivity).inflate(R.layout.footer_ylkj_cards, parent, false);
                    holder = new FooterHolder(footerView);
                default:
                    break;
            }


            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Only card rows are filled in, because the footer layout has no data.
            int type = holder.getItemViewType();

            if (type == VIEWTYPE_ITEM) {
                ItemHolder itemHolder = (ItemHolder)holder ;
                Map<String,String> info = mDatas.get(position);
                // 取值,加载图片  creditpic crdbgcolor
                // 卡nam  发卡行issnam  卡号
                String creditpic = info.get("creditpic");
                String crdbgcolor = info.get("crdbgcolor");
                String creditactno = info.get("creditactno");
                String issnam = info.get("issnam");
                String crdnam = info.get("crdnam");
                if (!TextUtils.isEmpty(creditpic)) {
                    Picasso.with(mActivity).load(creditpic).into(itemHolder.ivBank);
                } else {
                    // Cancels any earlier Picasso load for this recycled view, so an old card's
                    // image cannot land after the default drawable is set.
                    Picasso.with(mActivity).cancelRequest(itemHolder.ivBank);
                    itemHolder.ivBank.setImageResource(R.drawable.icon_kj_bank);
                }
                if (!TextUtils.isEmpty(crdbgcolor)) {
                    // crdbgcolor is loaded as an image address, not parsed as a colour.
                    Picasso.with(mActivity).load(crdbgcolor).into(itemHolder.ivBg);
                } else {
                    Picasso.with(mActivity).cancelRequest(itemHolder.ivBg);
                    itemHolder.ivBg.setImageResource(R.drawable.bg_item_card_kj);
                }

                // Only the last four digits are shown. For example, "6222001234567890" shows as
                // "**** **** **** 7890".
                String cardNo = "**** **** **** ****";
                if (!TextUtils.isEmpty(creditactno)) {
                    int length = creditactno.length();
                    String lastString = creditactno.substring(length-4);
                    cardNo = "**** **** **** " + lastString;
                }
                itemHolder.tvCardNo.setText(cardNo);
                itemHolder.tvBank.setText(issnam);
                itemHolder.tvType.setText(crdnam);
            }
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            // Any map without VIEW_TYPE is a card row. Only the footer map carries that key.
            Map<String, String> stringStringMap = mDatas.get(position);
            String type = stringStringMap.get(VIEW_TYPE);
            if (TextUtils.isEmpty(type)) {
                return VIEWTYPE_ITEM;
            } else {
                return VIEWTYPE_FOOTER;
            }
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            public MyHolder(View itemView) {
                super(itemView);
            }
        }
        public class FooterHolder extends MyHolder {

            public FooterHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 到添加银行卡
                        EventBus.getDefault().post(new ToKjCardAddEvent());
                    }
                });
            }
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

            public ItemHolder(View itemView) {
                super(itemView);
                // Fills the annotated view fields from this row's layout.
                x.view().inject(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so a recycled holder sends the data of
                        // the row it shows now.
                        int layoutPosition = getLayoutPosition();
                        Map<String, String> s = mDatas.get(layoutPosition);

                        String crdbgcolor = s.get("crdbgcolor");
                        String creditpic = s.get("creditpic");
                        String issnam = s.get("issnam");
                        String crdnam = s.get("crdnam");
                        String creditactno = s.get("creditactno");
                        // 到银行卡管理
                        EventBus.getDefault().post(new ToKjCardManageEvent(crdbgcolor,creditpic,issnam,crdnam,creditactno));
                    }
                });
            }
        }
    }
}
