/*
 * Shows the list of user levels that the upgrade presenter returns, and lets the user start an
 * upgrade to a higher level. The presenter's result arrives in refreshViewByData, which stores the
 * list in mDatas and refreshes the RecyclerView adapter. Tapping a row compares its level with the
 * current level held by DataContext. The tap then shows a snack, sends level 9 to the
 * company-registration check, or opens the UpgradeView dialog with a fee summed across skipped
 * levels. Confirming payment in the dialog posts a ToUpgradeCommitEvent through EventBus, and
 * sharing posts a sticky ShareEvent and closes the host activity.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.activity.GetherHelpActivity;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.event.ShareEvent;
import com.ms.smart.event.upgrade.ToCompanyRegEvent;
import com.ms.smart.event.upgrade.ToUpgradeCommitEvent;
import com.ms.smart.presenter.impl.UpgradePresenterImpl;
import com.ms.smart.presenter.inter.IUpgradePresenter;
import com.ms.smart.util.SnackUtils;
import com.ms.smart.util.UIUtils;
import com.ms.smart.view.BottomView.UpgradeView;
import com.ms.smart.viewInterface.IUpgradeView;
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UserLevelsFragment extends ProgressFragment implements IUpgradeView, UpgradeView.OnShareListenner, UpgradeView.OnPayListenner {
    @ViewInject(R.id.rv)
    private RecyclerView mRv;

    private UpgradeAdapter mAdapter;

    private View mContentView;

    private IUpgradePresenter presenter;

    private CoordinatorLayout coordinatorLayout;

    private UpgradeView upgradeView;
    /**
     * Holds the level rows, each a map keyed by LEVELID, LEVELNAME, LEVELFEE and display fields.
     * It is null until the first non-empty result arrives, and both the adapter and getUpgradeFee
     * read it, so list order is display order.
     */
    private List<Map<String, String>> mDatas;

    /**
     * Request codes checked in onActivityResult; a RESULT_OK for either one closes the host
     * activity.
     */
    private static final int REQ_UPGRADE = 100;
    private static final int REQ_COMPANY = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_user_levels, container, false);
        x.view().inject(this, mContentView);
        // The snackbar anchor is looked up in the host activity, not in this fragment's layout, so
        // the activity layout must contain a view with id coordinatorLayout.
        coordinatorLayout = (CoordinatorLayout) mActivity.findViewById(R.id.coordinatorLayout);
        presenter = new UpgradePresenterImpl(this);
        // The inflated layout is kept in mContentView and handed to the base class later, in
        // onViewCreated, through setContentView. The presenter is created here so it exists before
        // initData calls loadData.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        initData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        TextView tvTitle = (TextView) mActivity.findViewById(R.id.tv_title);
        // Each time this fragment stops being visible, the host's title view is reset to this
        // fixed text.
        tvTitle.setText("升级赚额度");
    }

    @Event(R.id.rl_companyaudit)
    private void clickPartener(View v) {
        Intent intent = new Intent(mActivity, GetherHelpActivity.class);
        intent.putExtra("HELP_TAG", 7);
        startActivity(intent);
    }

    private void initData() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new UpgradeAdapter();
        mRv.setAdapter(mAdapter);

        // The upgrade dialog is created once and reused for every row tap; this fragment receives
        // its share and pay callbacks.
        upgradeView = new UpgradeView(mActivity);
        upgradeView.setCancelable(true);
        upgradeView.setShareListenner(this);
        upgradeView.setPayListenner(this);
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Nothing is returned here; the result comes back through refreshViewByData.
        presenter.getLevalDetail();
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> datas) {
        // A null or empty list switches the base view to its empty state, and tapping that state
        // goes back; mDatas keeps whatever it held before.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyText("当前升级选项为空");
            setOnEmptyClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
        } else {
            setContentSuccess(true);
            // The list reference is stored as is, then the adapter rereads size and rows from it.
            mDatas = datas;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShare() {
        // Posted as sticky so that an EventBus subscriber registering after this post still
        // receives the event, since the activity is finished right after.
        EventBus.getDefault().postSticky(new ShareEvent());
        mActivity.finish();
    }

    @Override
    public void onPay(Map<String, String> data) {
        // The dialog is dismissed before the event is posted with the map it passed back, whose
        // LEVELFEE may already be the summed fee from getUpgradeFee.
        upgradeView.dismiss();
        goUpCommit(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes behave the same; other codes and non-OK results are ignored.
        switch (requestCode) {
            case REQ_UPGRADE:
                if (resultCode == Activity.RESULT_OK) {
                    mActivity.finish();
                }
                break;
            case REQ_COMPANY:
                if (resultCode == Activity.RESULT_OK) {
                    mActivity.finish();
                }
                break;
        }

    }

    private class UpgradeAdapter extends RecyclerView.Adapter<UpgradeAdapter.MyViewHolder> {

        @Override
        public UpgradeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_upgrade, parent, false);
            UpgradeAdapter.MyViewHolder myViewHolder = new UpgradeAdapter.MyViewHolder(itemView);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(UpgradeAdapter.MyViewHolder holder, int position) {
            // Every value is read by key. A missing key gives null, which setText shows as empty,
            // but a missing LEVELID makes Integer.parseInt throw below.
            Map<String, String> data = mDatas.get(position);
            String ivUrl = data.get("LOGO");
            String leavlId = data.get("LEVELID");
            String partnerLimit = data.get("GUIDE");
            String apply = data.get("GUIDE2");
            String freeLimit = data.get("FREELIMIT");
            String upgradeFee = data.get("LEVELFEE");
            String leavlName = data.get("LEVELNAME");
            String func = data.get("FUNCTION");
            String bgUrl = data.get("LOG2");
            String func2 = data.get("FUNCTION2");
            String func3 = data.get("FUNCTION3");
            // The server text carries a literal backslash followed by n; this turns each such pair
            // into a real line break, so "A\nB" becomes two lines.
            if (!TextUtils.isEmpty(func)) {
                func = func.replace("\\n", "\n");
            }

            holder.tvName.setText(leavlName);
            holder.tvApply.setText(apply);
            holder.tvFunc.setText(func);
            if (!TextUtils.isEmpty(func2)) {
                func2 = func2.replace("\\n", "\n");
            }
            holder.tvFunc2.setText(func2);
            if (!TextUtils.isEmpty(func3)) {
                func3 = func3.replace("\\n", "\n");
            }
            holder.tvFunc3.setText(func3);
            Picasso.with(mActivity).load(ivUrl).into(holder.ivIcon);
            Picasso.with(mActivity).load(bgUrl).into(holder.ivBg);

            int levalId = Integer.parseInt(leavlId);
            // A row is shown as already reached when the user's current level is equal to or above
            // the row's level; for example, current level 3 marks rows 1 to 3 as upgraded.
            boolean isUped = DataContext.getInstance().getLeval() >= levalId ? true : false;
            holder.ivUpgrade.setImageResource(isUped ? R.drawable.btn_upgraded : R.drawable.btn_upgrade);
        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first successful load, while mDatas is still null.
            if (mDatas != null) return mDatas.size();
            return 0;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;

            @ViewInject(R.id.iv_upgrade)
            private ImageView ivUpgrade;

            @ViewInject(R.id.iv_upgrade_bg)
            private ImageView ivBg;

            @ViewInject(R.id.tv_level_name)
            private TextView tvName;

            @ViewInject(R.id.tv_level_apply)
            private TextView tvApply;

            @ViewInject(R.id.tv_level_func)
            private TextView tvFunc;

            @ViewInject(R.id.tv_func2)
            private TextView tvFunc2;

            @ViewInject(R.id.tv_func3)
            private TextView tvFunc3;

            private View containner;

            public MyViewHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                containner = itemView;
                containner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, not captured at bind time, so it follows
                        // the row after the list is refreshed.
                        int position = getLayoutPosition();
                        Map<String, String> data = mDatas.get(position);
                        String leavelId = data.get("LEVELID");
                        int levalId = Integer.parseInt(leavelId);

                        // 当前等级不低于选择等级，不能进行升级操作
                        if (levalId <= DataContext.getInstance().getLeval()) {
                            SnackUtils.showShortSnack(coordinatorLayout, "您已经是" + data.get("LEVELNAME"), UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
                            return;
                        }

                        // Level id 9 is not paid for through the dialog; it goes to the company
                        // status check instead.
                        if (levalId == 9) {
                            goCompanyReg();
                            return;
                        }

                        // 支持跨级升级
                        Map<String, String> dataClone = new LinkedHashMap<>();
                        // The row map is copied because getUpgradeFee may overwrite LEVELFEE. The
                        // original in mDatas must keep its own single-level fee for later sums.
                        dataClone.putAll(data);
                        showUpSelection(dataClone);
                    }
                });
            }
        }
    }

    /**
     * Adds a top gap of space pixels to every item except the first, so gaps appear only between
     * rows.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }

    private void goCompanyReg() {
        int companyStatus = DataContext.getInstance().getCompanyStatus();
        // Status 0 and 1 only show a snack, and 2 shows an indefinite snack whose action posts
        // ToCompanyRegEvent. Status -1 posts that event directly, and any other value does
        // nothing.
        switch (companyStatus) {
            case 0:
                SnackUtils.showShortSnack(coordinatorLayout, "您已是企业用户", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
                break;
            case 1:
                SnackUtils.showShortSnack(coordinatorLayout, "正在审核企业用户", UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack));
                break;
            case 2:
                SnackUtils.showIndefiniteSnack(coordinatorLayout, "审核被驳回", -2, UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.lightblack), "重新提交", UIUtils.getColor(R.color.red), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到企业认证页面
                        EventBus.getDefault().post(new ToCompanyRegEvent());
                    }
                });

                break;
            case -1:
                // 跳转到企业认证页面
                EventBus.getDefault().post(new ToCompanyRegEvent());
                break;
        }

    }

    /**
     * The fee is worked out before the dialog is refreshed and shown, so the dialog displays the
     * price for the whole jump.
     */
    private void showUpSelection(Map<String, String> data) {
        Map<String, String> upData = getUpgradeFee(data);

        upgradeView.setDataAndRefresh(upData);
        upgradeView.show();
    }

    /**
     * Returns the passed map itself. Either it is unchanged, or LEVELFEE is replaced by the sum of
     * the fees of every listed level above the current one, up to and including the selected one.
     */
    private Map<String, String> getUpgradeFee(Map<String, String> data) {
        int currentId = DataContext.getInstance().getLeval();
        int selLeavlId = Integer.parseInt(data.get("LEVELID"));
        // A one-step upgrade keeps the row's own fee; for example, current level 2 and selected
        // level 3.
        if (selLeavlId == currentId + 1) return data;

        // 升级补差价（从当前等级到选择等级的差价总和）
        long upFee = 0;
        // Example: with current level 2 and selected level 4, rows 3 and 4 with fees 100 and 300
        // give an upFee of 400; row 2 and rows above 4 are skipped. A non-numeric LEVELFEE throws
        // NumberFormatException.
        for (int i = 0; i < mDatas.size(); i++) {
            Map<String, String> itemData = mDatas.get(i);
            int levalId = Integer.parseInt(itemData.get("LEVELID"));
            if (levalId > currentId && levalId <= selLeavlId) {
                upFee += Long.parseLong(itemData.get("LEVELFEE"));
            }
        }
        data.put("LEVELFEE", "" + upFee);
        return data;
    }

    private void goUpCommit(Map<String, String> upData) {
        // The event carries only the id, fee and name from the map; any other keys stay behind.
        EventBus.getDefault().post(new ToUpgradeCommitEvent(upData.get("LEVELID"), upData.get("LEVELFEE"), upData.get("LEVELNAME")));
    }
}
