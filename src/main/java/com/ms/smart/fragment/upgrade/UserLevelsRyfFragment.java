/*
 * Shows the levels a user can upgrade to and drives the upgrade flow from that list. The level
 * presenter fills mDatas through refreshViewByData. Expanding a row asks the pass presenter for
 * that level's channels, which come back through refreshViewPassData into one list shared by every
 * row's gallery. The upgrade button on a level above the current one either starts company
 * registration for level 9 or opens the payment sheet with a summed fee. Paying there posts an
 * event carrying the level id, fee and name.
 */
package com.ms.smart.fragment.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ms.smart.R;
import com.ms.smart.activity.GetherHelpActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.ShareEvent;
import com.ms.smart.event.upgrade.ToCompanyRegEvent;
import com.ms.smart.event.upgrade.ToUpgradeCommitEvent;
import com.ms.smart.presenter.impl.UpgradePassPresenterImpl;
import com.ms.smart.presenter.impl.UpgradePresenterImpl;
import com.ms.smart.presenter.inter.IUpgradePassPresenter;
import com.ms.smart.presenter.inter.IUpgradePresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.BottomView.UpgradeView;
import com.ms.smart.viewInterface.IUpgradePassView;
import com.ms.smart.viewInterface.IUpgradeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the view for both presenters and as the share and pay listener of the payment sheet, so
 * every callback lands on this fragment.
 */
public class UserLevelsRyfFragment extends ProgressFragment implements IUpgradeView, UpgradeView.OnShareListenner, UpgradeView.OnPayListenner, IUpgradePassView {

    /**
     * Inflated in onCreateView but only handed to the base class in onViewCreated, where
     * setContentView installs it.
     */
    private View mContentView;
    @ViewInject(R.id.rv)
    private RecyclerView mRv;
    /**
     * Level rows from the presenter, null until the first non-empty result; LEVELID and LEVELFEE
     * are read as numeric strings by parseInt and parseLong.
     */
    private List<Map<String, String>> mDatas;
    private IUpgradePresenter presenter;
    private UpgradeAdapter mAdapter;
    /**
     * Request codes checked in onActivityResult; an OK result for either one finishes the host
     * activity.
     */
    private static final int REQ_UPGRADE = 100;
    private static final int REQ_COMPANY = 101;
    private UpgradeView upgradeView;
    private IUpgradePassPresenter mPresenter;
    /**
     * Channel rows for the most recently expanded level. It starts empty, so a bind before any
     * fetch builds an empty gallery, and it is shared by all rows rather than kept per level.
     */
    private List<Map<String, String>> mListPasss = new ArrayList<>();
    /**
     * Snackbar anchor taken from the host activity rather than from this fragment's layout.
     */
    private CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_user_levels, container, false);
        // xUtils fills the @ViewInject fields such as mRv and binds @Event handlers like
        // clickPartener; this must run before initData touches mRv.
        x.view().inject(this, mContentView);
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        // Both presenters receive this fragment as their view and report back through
        // refreshViewByData and refreshViewPassData.
        presenter = new UpgradePresenterImpl(this);
        mPresenter = new UpgradePassPresenterImpl(this);
        // Returns the base class's view; the inflated layout is installed later in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // Runs after setContentView, so the adapter and sheet exist before loading starts and
        // before any result callback calls notifyDataSetChanged.
        initData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Resets the host activity's title text each time this fragment is hidden; the activity
        // must contain a tv_title view or this throws.
        TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
        tv_title.setText("升级赚额度");
    }

    /**
     * 合伙人
     */
    @Event(R.id.tv_partener)
    private void clickPartener(View view) {
        // The help screen opens only when the checkVerName string resource differs from the
        // literal compared here; otherwise the click does nothing.
        if (!"yinglibao".equals(UIUtils.getString(R.string.checkVerName))) {
            Intent intent = new Intent(mActivity, GetherHelpActivity.class);
            intent.putExtra("HELP_TAG", 7);
            startActivity(intent);
        }
    }

    private void initData() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new UpgradeAdapter();
        mRv.setAdapter(mAdapter);
        //创建支付view
        upgradeView = new UpgradeView(mActivity);
        upgradeView.setCancelable(true);
        upgradeView.setShareListenner(this);
        upgradeView.setPayListenner(this);

        // loadData runs the base class's loading step and then requests the level list.
        loadData();
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> data) {
        // A null or empty list shows the empty state, and tapping it goes back; mDatas keeps its
        // previous value in that case.
        if (data == null || data.size() == 0) {
            setContentEmpty(true);
            setEmptyText("当前升级选项为空");
            setOnEmptyClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            return;
        }

        setContentSuccess(true);
        // Only the reference is stored; the adapter reads mDatas directly on every bind.
        mDatas = data;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        presenter.getLevalDetail();
    }

    @Override
    public void onShare() {
        // Posting sticky keeps the ShareEvent for subscribers that register after this activity
        // finishes.
        EventBus.getDefault().postSticky(new ShareEvent());
        mActivity.finish();
    }

    // 跳转到升级提交
    @Override
    public void onPay(Map<String, String> data) {
        // The sheet is dismissed before the event is posted, with the map already carrying the fee
        // set by getUpgradeFee.
        upgradeView.dismiss();
        goUpCommit(data);
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Both request codes are handled alike; other codes and non-OK results leave the screen
        // open.
        switch (req) {
            case REQ_UPGRADE:
                if (res == Activity.RESULT_OK) {
                    mActivity.finish();
                }
                break;
            case REQ_COMPANY:
                if (res == Activity.RESULT_OK) {
                    mActivity.finish();
                }
                break;
        }
    }

    private class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.MyViewHolder> {
        private LayoutInflater mInflater;
        /**
         * Position of the single expanded row, or -1 when none is open.
         */
        private int currentItem = -1;

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_upgrade_ryf, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            // The inflater saved here is reused by onBindViewHolder for gallery items, which
            // relies on a holder having been created before any bind.
            mInflater = LayoutInflater.from(mActivity);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final Map<String, String> map = mDatas.get(position);
            String logo = map.get("LOGO");//logo标志，相应的等级
            final String levelid = map.get("LEVELID"); //等级id
            String guide = map.get("GUIDE");//提示
            String guide2 = map.get("GUIDE2");//提示
            String freeLimit = map.get("FREELIMIT");//免费额度
            String levelFee = map.get("LEVELFEE");//等级升级金额
            String levelName = map.get("LEVELNAME");//等级升级名字
            String function = map.get("FUNCTION");//等级升级功能
            String log2 = map.get("LOG2");//等级升级标识
            String function2 = map.get("FUNCTION2");//等级升级功能2
            String function3 = map.get("FUNCTION3");//等级升级功能3

            // 将字面的 "\\n" 替换为换行
            String f1 = !TextUtils.isEmpty(function) ? function.replace("\\n", "\n") : function;
            String f3 = !TextUtils.isEmpty(function3) ? function3.replace("\\n", "\n") : function3;

            // An empty logo string is turned into null because Picasso rejects an empty path,
            // while a null path makes no request.
            Picasso.with(mActivity).load(TextUtils.isEmpty(logo) ? null : logo).into(holder.mIvLogo);
            holder.mTvUpgrade.setText(levelName);
            holder.mTvMoney.setText(guide);
            holder.mTvLimit.setText(f1);
            holder.mTvNote.setText(f3);
            // Every row's gallery is rebuilt from the same shared channel list, so all rows show
            // the channels of the last level fetched.
            if (mListPasss != null) {
                String[] urls = new String[mListPasss.size()];
                String[] tradeName = new String[mListPasss.size()];
                String[] feeRat = new String[mListPasss.size()];
                for (int i = 0; i < mListPasss.size(); i++) {
                    urls[i] = mListPasss.get(i).get("PAYCHANNELPIC");
                    tradeName[i] = mListPasss.get(i).get("CHANNELNAME");
                    feeRat[i] = mListPasss.get(i).get("FEERAT");
                }
                // Views are cleared first because holders are recycled; without this, each bind
                // would append another copy of the channel items.
                holder.mGallery.removeAllViews();
                for (int i = 0; i < urls.length; i++) {
                    View view = mInflater.inflate(R.layout.index_gallery_item, holder.mGallery, false);
                    ImageView image = (ImageView) view.findViewById(R.id.iv_logo_gallery);
                    Picasso.with(mActivity).load(urls[i]).into(image);
                    TextView  tvTradeName = (TextView) view.findViewById(R.id.tv_tradename);
                    TextView  tvFeeRat = (TextView) view.findViewById(R.id.tv_feerat);
                    tvTradeName.setText(tradeName[i]);
                    tvFeeRat.setText(feeRat[i]);
                    holder.mGallery.addView(view);
                }
            }

            // 是否显示升级选项
            int level = Integer.parseInt(levelid);
            // Rows at or below the current level hide the upgrade selector and show the other
            // panel. Other rows show the selector and hide the other panel.
            boolean b = DataContext.getInstance().getLeval() >= level;
            if (b) {
                holder.mSelecter.setVisibility(View.GONE);
                holder.mNolmor.setVisibility(View.VISIBLE);
            } else {
                holder.mSelecter.setVisibility(View.VISIBLE);
                holder.mNolmor.setVisibility(View.GONE);
            }
            // The tag carries the bind-time position to the click handler below.
            holder.mLinearLayout.setTag(position);
            if (currentItem == position) {
                holder.expandView.setVisibility(View.VISIBLE);
                holder.mIvStop.setImageResource(R.drawable.user_levels_spread);
            } else {
                holder.expandView.setVisibility(View.GONE);
                holder.mIvStop.setImageResource(R.drawable.user_levels_stop);
            }
            holder.mLinearLayout.setClickable(true);
            holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Tapping the open row collapses it. Tapping another row empties the shared
                    // channel list, fetches that level's channels and expands that row, so at most
                    // one row is open.
                    if (pos == currentItem) {
                        currentItem = -1;
                    } else {
                        mListPasss.clear();
                        mPresenter.getLevalPassDetail(levelid);
                        currentItem = pos;
                    }
                    // Rebinding every row collapses the previously open one and redraws all
                    // galleries from the now empty list until refreshViewPassData delivers the new
                    // channels.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_userlevels_rank)
            private ImageView mIvLogo;
            @ViewInject(R.id.tv_user_upgrade)
            private TextView mTvUpgrade;
            @ViewInject(R.id.tv_user_money)
            private TextView mTvMoney;
            @ViewInject(R.id.tv_user_limit)
            private TextView mTvLimit;
            @ViewInject(R.id.tv_user_note)
            private TextView mTvNote;
            @ViewInject(R.id.btn_upgrade_submit)
            private Button mBtnUpgrade;
            @ViewInject(R.id.layout_title)
            private LinearLayout mLinearLayout;
            @ViewInject(R.id.ll_upgrade_selecter)
            private LinearLayout mSelecter;
            @ViewInject(R.id.ll_upgrade_nolmor)
            private LinearLayout mNolmor;
            @ViewInject(R.id.id_gallery)
            private LinearLayout mGallery;
            @ViewInject(R.id.iv_userlevels_stop)
            private ImageView mIvStop;
            @ViewInject(R.id.ll_expandView)
            private LinearLayout expandView;
            private View containner;

            public MyViewHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                containner = itemView;
                mBtnUpgrade.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it matches the row's current
                        // place after any rebinding.
                        int pos = getLayoutPosition();
                        Map<String, String> map = mDatas.get(pos);
                        int levelId = Integer.parseInt(map.get("LEVELID"));
                        // Only levels above the current one start an upgrade; the current or lower
                        // levels show a snackbar naming that level.
                        if (levelId > DataContext.getInstance().getLeval()) {
                            //升级商户
                            if (levelId == 9) {
                                goCompanyReg();
                            } else {
                                // A copy is passed because getUpgradeFee may overwrite LEVELFEE,
                                // and the row in mDatas must keep its single-level fee for later
                                // sums.
                                Map<String, String> md = new LinkedHashMap<>();
                                md.putAll(map);
                                showUpSelection(md);
                            }
                        } else {
                            SnackUtils.showShortSnack(coordinatorLayout, "您已经是" + map.get("LEVELNAME"),
                                    UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds a top gap of space pixels above every row except the first, so rows are separated
     * without a gap above the list.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int i) {
            space = i;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildLayoutPosition(view);
            if (position != 0) outRect.top = space;
        }
    }

    private void goCompanyReg() {
        // -1 -- 未提交；0 -- 成功；1 -- 审核中；2 -- 被驳回；
        int status = DataContext.getInstance().getCompanyStatus();
        // Status values outside the four listed do nothing.
        switch (status) {
            case -1:
                EventBus.getDefault().post(new ToCompanyRegEvent());
                break;
            case 0:
                SnackUtils.showShortSnack(coordinatorLayout, "您已是企业用户", UIUtils.getColor(R.color.white),
                        UIUtils.getColor(R.color.lightblack));
                break;
            case 1:
                SnackUtils.showShortSnack(coordinatorLayout, "正在审核企业用户",UIUtils.getColor(R.color.white),
                        UIUtils.getColor(R.color.lightblack));
                break;
            case 2:
                // The rejection snackbar stays until dismissed, and its resubmit action posts the
                // same registration event as status -1.
                SnackUtils.showIndefiniteSnack(coordinatorLayout, "审核被驳回", Snackbar.LENGTH_INDEFINITE,
                        UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack), "重新提交",
                        UIUtils.getColor(R.color.red), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                EventBus.getDefault().post(new ToCompanyRegEvent());
                            }
                        });
                break;
        }
    }

    /**显示立即升级界面
     * @param data 所选等级的数据
     */
    private void showUpSelection(Map<String, String> data) {
        // The fee is adjusted before the sheet shows, so the amount displayed is the total from
        // the current level to the chosen one.
        Map<String, String> map = getUpgradeFee(data);
        upgradeView.setDataAndRefresh(map);
        upgradeView.show();
    }

    /**
     * Sets LEVELFEE to the cost of reaching the target level and returns the same map. The next
     * level up keeps its own fee. Otherwise every row above the current level, up to and including
     * the target, is summed: at current level 2, with levels 3, 4 and 5 costing 100, 200 and 300,
     * choosing 5 gives 600. parseLong throws on a missing or non-numeric fee.
     */
    private Map<String, String> getUpgradeFee(Map<String, String> data) {
        int currentLevel = DataContext.getInstance().getLeval();
        int levelId = Integer.parseInt(data.get("LEVELID"));
        if (levelId == currentLevel + 1) {
            return data;
        }
        // 计算费用
        long n = 0;
        // Rows are matched by LEVELID rather than list order, so the order of mDatas does not
        // affect the sum.
        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, String> m = mDatas.get(i);
            int levelId2 = Integer.parseInt(m.get("LEVELID"));
            if (levelId2 > currentLevel && levelId2 <= levelId) {
                n += Long.parseLong(m.get("LEVELFEE"));
            }
        }
        data.put("LEVELFEE", "" + n);

        return data;
    }

    private void goUpCommit(Map<String, String> data) {

        // 跳转到升级提交界面
        EventBus.getDefault().post(new ToUpgradeCommitEvent(data.get("LEVELID"), data.get("LEVELFEE"),data.get("LEVELNAME")));
    }
    @Override
    public void refreshViewPassData(List<Map<String, String>> list) {
        setContentSuccess(true);
        // The presenter's list replaces the shared reference, so the next row expansion clears
        // this list in place before refetching.
        mListPasss = list;
        mAdapter.notifyDataSetChanged();
    }
}
