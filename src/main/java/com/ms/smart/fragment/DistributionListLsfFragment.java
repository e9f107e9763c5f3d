/*
 * Shows the distribution list for one level plus a trailing footer row, using two presenters: one
 * loads the list by level into setData, the other loads a member flag into setInsiderData. mDatas
 * starts with only the footer entry, and each non-empty list given to setData gets a new footer
 * appended, so the footer sits last. The adapter tells the footer from data rows by the VIEW_TYPE
 * key. The footer shows its add view only when the flag matches the value the build's checkVerName
 * string calls for. Tapping a data row opens the detail screen, and tapping the footer may open
 * registration in some builds.
 */
package com.ms.smart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ms.smart.R;
import com.ms.smart.activity.DistributionActivity;
import com.ms.smart.activity.LoginActivity;
import com.ms.smart.base.ProgressRefreshFragment;
import com.ms.smart.presenter.impl.DistributionPresenterImpl;
import com.ms.smart.presenter.impl.InsiderPresenterImpl;
import com.ms.smart.presenter.inter.IDistributionPresenter;
import com.ms.smart.presenter.inter.IInsiderPresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IDistributionTopView;
import com.ms.smart.viewInterface.IInsiderView;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DistributionListLsfFragment extends ProgressRefreshFragment implements IDistributionTopView, IInsiderView {

    @ViewInject(R.id.recyclerview)
    private XRecyclerView mRv;
    private DistributionAdapter mAdapter;
    private View mContentView;
    private IDistributionPresenter mPresenter;
    /**
     * Holds the data rows followed by one footer map; the adapter reads it for counts, view types
     * and binding.
     */
    private List<Map<String, String>> mDatas;
    private int mLevel;


    public static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    /**
     * A non-empty value under VIEW_TYPE marks a footer; TYPE_FOOTER is the only value ever put
     * there.
     */
    public static final String TYPE_FOOTER = "TYPE_FOOTER";
    public static final String VIEW_TYPE = "VIEW_TYPE";
    public static final int VIEWTYPE_ITEM = 0;
    public static final int VIEWTYPE_FOOTER = 1;
    private IInsiderPresenter presenter;

    public static DistributionListLsfFragment newInstance(int level) {
        DistributionListLsfFragment fragment = new DistributionListLsfFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_LEVEL, level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_distribution_list, container, false);
        x.view().inject(this, mContentView);
        mPresenter = new DistributionPresenterImpl(this);
        // Both presenters must exist before initViews, which calls getInsider at once.
        presenter = new InsiderPresenterImpl(this);
        initViews();
        initData();
        // The progress layout is returned as the root; mContentView goes into it through
        // setContentView in onViewCreated.
        return inflater.inflate(R.layout.fragment_progress_distribution, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // The first list request waits for the lazy-init callback; the member flag was already
        // requested in initViews.
        loadData();
    }


    /**
     * Refresh refetches the member flag and the list.
     */
    @Override
    protected void onFragmentRefresh(PtrFrameLayout frame) {
        //刷新：会员等级
        presenter.getInsider();
        //刷新：合伙人数据
        mPresenter.refreshDistributions(mLevel);
    }

    private void initData() {
        // Defaults to level 2; it is read after initViews but before any list request uses it.
        mLevel = getArguments().getInt(EXTRA_LEVEL, 2);
    }

    private void initViews() {
        //等级接口，拿到等级
        presenter.getInsider();

        //给列表尾部加一个footer条目
        mDatas = new ArrayList<>();
        // Until the list arrives, the adapter shows only this footer, since mDatas holds just this
        // map.
        Map<String, String> weiShiMa = new HashMap<>();
        weiShiMa.put(VIEW_TYPE, TYPE_FOOTER);
        mDatas.add(weiShiMa);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DistributionAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setData(List<Map<String, String>> datas) {
        // A null or empty result shows the empty state with its button hidden and keeps the
        // previous mDatas, footer included.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
        } else {
            setContentSuccess(true);
            // mDatas becomes the passed list itself, so the footer is appended to the caller's
            // list; e.g. three data rows give a count of four with the footer at index 3.
            mDatas = datas;
            Map<String, String> weiShiMa = new HashMap<>();
            weiShiMa.put(VIEW_TYPE, TYPE_FOOTER);
            mDatas.add(weiShiMa);

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.getDistributions(mLevel);
    }

    /**
     * Member flag from the insider response; null until it arrives, and a null flag hides the
     * footer's add view.
     */
    private String isvipflag;

    @Override
    public void setInsiderData(Map<String, String> datas) {
        // datas must be non-null. The adapter is notified so the footer is bound with the new
        // flag.
        isvipflag = datas.get("ISVIPFLAG");
        Log.d("ProgressFragment", "setInsiderData: isvipflag = " + isvipflag);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void tokenNo() {

    }

    private class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyHolder myHolder = null;
            // getItemViewType yields only VIEWTYPE_ITEM or VIEWTYPE_FOOTER, the two cases handled
            // here.
            switch (viewType) {
                case VIEWTYPE_ITEM:
                    View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_distribution_lsf, parent, false);
                    myHolder = new ItemHolder(inflate);
                    break;
                case VIEWTYPE_FOOTER:
                    View footerHolder = LayoutInflater.from(mActivity).inflate(R.layout.item_distribution_ryf_haike, parent, false);
                    myHolder = new FooterHolder(footerHolder);
                    break;
            }
            return myHolder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case VIEWTYPE_FOOTER:
                    FooterHolder footerHolder = (FooterHolder) holder;
                    Log.d("ProgressFragment", "setInsiderData: isvipflag我在里面 = " + isvipflag);
                    String verName = UIUtils.getString(R.string.checkVerName);
                    // Which flag shows the add view depends on the build's checkVerName string:
                    // "rhb" needs "3", any other build needs "1"; e.g. "rhb" with flag "1" hides
                    // it.
                    if ("rhb".equals(verName)) {
                        if ("3".equals(isvipflag)) {
                            footerHolder.viewAdd.setVisibility(View.VISIBLE);
                        } else {
                            footerHolder.viewAdd.setVisibility(View.GONE);
                        }
                    } else {
                        if ("1".equals(isvipflag)) {
                            footerHolder.viewAdd.setVisibility(View.VISIBLE);
                        } else {
                            footerHolder.viewAdd.setVisibility(View.GONE);
                        }
                    }
                    break;
                case VIEWTYPE_ITEM:
                    ItemHolder myHolder = (ItemHolder) holder;
                    mPosition = position;
                    // Uses the adapter position as the mDatas index; data rows come before the
                    // footer, so positions 0 to n-1 are data.
                    Map<String, String> stringStringMap = mDatas.get(position);
                    String autonymname = stringStringMap.get("levelid");
                    String levelname = stringStringMap.get("levelname");
                    myHolder.tvName.setText(levelname);

                    Log.d("ProgressFragment", "onBindViewHolder: amount =   logo=    levelname =  " + levelname);
                    String amount = stringStringMap.get("amount");
                    myHolder.tvAmount.setText(amount);

                    logo = stringStringMap.get("logo");
                    Picasso.with(mActivity).load(logo).into(myHolder.ivIcon);

                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Never zero once initViews has run, because mDatas then holds at least the footer
            // map.
            return mDatas != null ? mDatas.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            Map<String, String> stringStringMap = mDatas.get(position);
            String view_type = stringStringMap.get(VIEW_TYPE);
            int viewType;
            // A missing or empty VIEW_TYPE value means a data row; any other value means the
            // footer.
            if (TextUtils.isEmpty(view_type)) {
                viewType = VIEWTYPE_ITEM;
            } else {
                viewType = VIEWTYPE_FOOTER;
            }
            return viewType;
        }

        /**
         * logo keeps the last bound row's URL and mPosition the last bound data position, both
         * overwritten on each bind.
         */
        private String logo;
        private int mPosition;

        /**
         * Shared holder type so one adapter can create and bind both the footer and the data rows.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            public MyHolder(View itemView) {
                super(itemView);
            }
        }

        public class FooterHolder extends MyHolder {

            @ViewInject(R.id.view_add)
            private LinearLayout viewAdd;

            public FooterHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // When checkAuth returns true, the tap ends here without opening anything.
                        boolean result = ZftUtils.checkAuth(mActivity, getFragmentManager());
                        if (result) {
                            return;
                        }
                        // In builds whose checkVerName is neither "leshengfu" nor "rhb", a footer
                        // tap does nothing past the auth check.
                        if ("leshengfu".equals(UIUtils.getString(R.string.checkVerName))
                                || "rhb".equals(UIUtils.getString(R.string.checkVerName))) {
                            //跳转到注册界面
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            // LoginActivity receives TAG_REGIST as both key and value.
                            intent.putExtra("TAG_REGIST", "TAG_REGIST");
                            startActivity(intent);
                        }

                    }
                });
            }
        }

        public class ItemHolder extends MyHolder {
            @ViewInject(R.id.tv_name)
            private TextView tvName;

            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;

            @ViewInject(R.id.tv_amount)
            private TextView tvAmount;

            @ViewInject(R.id.tv_level)
            private TextView tvLevel;

            public ItemHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click lookup subtracts one from the layout position, so layout
                        // position 1 reads mDatas.get(0), while binding indexes by position
                        // directly.
                        Map<String, String> stringStringMap = mDatas.get(getLayoutPosition() - 1);
                        String lv = stringStringMap.get("logo");
                        String amount = stringStringMap.get("amount");
                        String autonymname = stringStringMap.get("levelid");

                        String levelName = stringStringMap.get("levelname");
                        String lvn = stringStringMap.get("levelname");

                        Intent intent = new Intent(mActivity, DistributionActivity.class);
                        // LEVELID takes levelid and LEVELNAME takes levelname; DIRECTFLAG and
                        // AMOUNT go out as strings, and a missing amount becomes "null".
                        intent.putExtra("LEVELID", autonymname);
                        intent.putExtra("LEVELNAME", lvn);
                        intent.putExtra("DIRECTFLAG", mLevel + "");
                        intent.putExtra("AMOUNT", amount + "");
                        intent.putExtra("LOGO", lv);
                        startActivity(intent);
                    }


                });
            }
        }
    }
}
