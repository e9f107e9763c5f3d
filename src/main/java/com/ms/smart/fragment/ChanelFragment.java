/*
 * Lists the payment channels for one channel type in a RecyclerView and reports which channel the
 * user taps. onCreateView inflates and injects the content view, builds the presenter and adapter,
 * and reads the type from the arguments. onViewCreated hands that content view to ProgressFragment
 * and calls loadData, which asks the presenter for channels of that type. The IChannelView
 * callback setData either shows the empty state or stores the rows in mDatas and refreshes the
 * adapter. A row tap writes the trancode, rate id and settle type into ChannelContext and
 * DataContext, then posts a ChannelSelectedEvent on the default EventBus.
 */
package com.ms.smart.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.ChannelContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.ChannelSelectedEvent;
import com.ms.smart.presenter.impl.ChannelPresenterImpl;
import com.ms.smart.presenter.inter.IChannelPresenter;
import com.ms.smart.viewInterface.IChannelView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ChanelFragment extends ProgressFragment implements IChannelView {

    /**
     * Argument key for the channel type; newInstance writes it and initData reads it.
     */
    public static final String EXTRA_FLAG = "EXTRA_FLAG";
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    @ViewInject(R.id.image_icon)
    private ImageView mImageIcon;

    private View mContentView;
    private ChannelAdapter mAdapter;
    /**
     * Rows keyed by server field names; null until setData receives a non-empty list, and the
     * adapter counts zero items while it is null.
     */
    private List<Map<String, String>> mDatas;
    private IChannelPresenter mPresenter;
    /**
     * Channel type passed to the presenter; it is 0 when the argument is absent.
     */
    private int mType;

    /**
     * Stores the type in the arguments bundle, which Android keeps across fragment re-creation, so
     * create this fragment through here rather than the constructor.
     */
    public static ChanelFragment newInstance(int type) {
        ChanelFragment fragment = new ChanelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FLAG, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_chanel, container, false);
        // Field injection must run before initViews, which uses the injected RecyclerView.
        x.view().inject(this, mContentView);
        mPresenter = new ChannelPresenterImpl(this);
        initViews();
        // mType is set here, before the type check below and before loadData runs in
        // onViewCreated.
        initData();

        // Only type 3 gets ProgressFragment's own view; every other type returns a separate
        // progress layout instead.
        if (3 != mType) {
            // 添加中间的等待光圈
            return inflater.inflate(R.layout.fragment_progress_zfb_ryf, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mType = getArguments().getInt(EXTRA_FLAG, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands the view inflated and injected in onCreateView to ProgressFragment; loadData comes
        // after it, so the list is already in place when data arrives.
        setContentView(mContentView);

        loadData();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ChannelAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setData(List<Map<String, String>> list) {
        // Null and empty lists both show the empty state with its button hidden, and the rows
        // already in mDatas are left as they were.
        if (list == null || list.size() == 0) {
            Log.d("ProgressFragment", "setData: 空白页面5555555555555");
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
        } else {
            setContentSuccess(true);
            // The list is kept by reference and the whole adapter is rebound, since the new rows
            // may differ entirely from the last load.
            mDatas = list;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // setData is the view callback that receives the channel list for this type.
        mPresenter.getChannel(mType);

    }


    /**
     * Binds each map in mDatas to an item_nocard row; the adapter position indexes mDatas
     * directly, so row order matches list order.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_nocard, parent, false);
            MyHolder viewHolder = new MyHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            Map<String, String> map = mDatas.get(position);

            String quickpaytype = map.get("quickpaytype");
            Log.d("ProgressFragment", "onClick:11111111 " + map.get("quickpaytype"));
            String imageUrl = map.get("paychannelpic");
            String title = map.get("paychanneltitle");
            String content = map.get("paychanneltext");
            String trancod = map.get("trancod");
            String paytype = map.get("paytype");

            String channelname = map.get("CHANNELNAME");
            String channelamountlimit = map.get("CHANNELAMOUNTLIMIT");
            String channelsettletype = map.get("CHANNELSETTLETYPE");
            String channeltimelimit = map.get("CHANNELTIMELIMIT");
            String channelrate = map.get("CHANNELRATE");
            String channelnote = map.get("CHANNELNOTE");
            Log.d("ProgressFragment", "onBindViewHolder: channelname = " + channelname + "   channelamountlimit = " + channelamountlimit + "   channelsettletype = " + channelsettletype);
            int i = 0;
            String note = null;
            String color = null;
            // CHANNELNOTE holds label text followed by "color=" and a color, and is split at the
            // first "color=". For "Fast lane color=#FF3949", i is 10, note is "Fast lane " and
            // color is "#FF3949".
            if (!TextUtils.isEmpty(channelnote)) {
                // " 名称：大额通道/秒到/D1	color=#FF3949"

                String notes = channelnote.trim();
                i = notes.indexOf("color=");
                note = notes.substring(0, i);

                color = notes.substring(i + 6, notes.length());

                Log.d("ProgressFragment", "onBindViewHolder: note = " + note + "   noteColor = " + color + "  i = " + i + "   channelnote = " + notes);
            }

            // An empty URL is passed as null, because Picasso rejects an empty path but accepts
            // null and then loads nothing.
            Picasso.with(mActivity).load(TextUtils.isEmpty(imageUrl) ? null : imageUrl).into(holder.ivIcon);

            holder.tvTitle.setText("结算 : " + channelsettletype);
            holder.tvContent.setText("额度 : " + channelamountlimit);
            holder.tvTetleTop.setText(channelname);
            holder.tvTime.setText("时间 : " + channeltimelimit);
            holder.tvRate.setText("费率 : " + channelrate);

            // Both parts must be non-empty, and color must be a form Color.parseColor accepts,
            // such as #RRGGBB. The GONE branch matters because holders are recycled and would
            // otherwise keep an earlier row's note.
            if (!TextUtils.isEmpty(note) && !TextUtils.isEmpty(color)) {
                holder.tvNote.setVisibility(View.VISIBLE);
                holder.tvNote.setText(note);
                holder.tvNote.setTextColor(Color.parseColor(color));
            } else {
                holder.tvNote.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (mDatas != null) {
                return mDatas.size();
            }
            return 0;
        }

        /**
         * Holds the row views and the click handler; x.view().inject fills the annotated fields
         * from itemView.
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_title)
            private TextView tvTitle;
            @ViewInject(R.id.tv_title_top)
            private TextView tvTetleTop;
            @ViewInject(R.id.tv_content)
            private TextView tvContent;
            @ViewInject(R.id.tv_chanel_time)
            private TextView tvTime;
            @ViewInject(R.id.tv_channel_rate)
            private TextView tvRate;
            @ViewInject(R.id.tv_channel_note)
            private TextView tvNote;


            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition indexes mDatas at tap time, so the map read is the one
                        // currently shown in that row.
                        Map<String, String> map = mDatas.get(getLayoutPosition());
                        final String trancod = map.get("trancod");
                        // idfid must be a decimal integer string, since it is parsed with
                        // Integer.parseInt below before being stored as the rate id.
                        String idfid = map.get("idfid");
                        String imageUrl = map.get("paychannelpic");
                        String title = map.get("paychanneltitle");
                        //存储当前的tranCode
                        ChannelContext.getInstance().setTrancode(trancod);
                        //存储当前rateId
                        ChannelContext.getInstance().setRateId(Integer.parseInt(idfid));

                        //存储结算类型
                        if(TextUtils.isEmpty(map.get("CHANNELSETTLETYPE"))){
                            // An empty or missing settle type is stored as an empty string rather
                            // than null, because DealResultFragment calls contains on the stored
                            // value.
                            DataContext.getInstance().setChannelsettletype("");
                        }else{
                            DataContext.getInstance().setChannelsettletype(map.get("CHANNELSETTLETYPE"));
                        }


                        // Subscribers get the channel image URL, title and quickpaytype; the
                        // contexts are written first, so they already hold this channel when the
                        // event is handled.
                        EventBus.getDefault().post(new ChannelSelectedEvent(imageUrl, title, map.get("quickpaytype")));

                    }
                });
            }
        }
    }

}
