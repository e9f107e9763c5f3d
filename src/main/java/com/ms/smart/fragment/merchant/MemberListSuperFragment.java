/*
 * Shows a list of members fetched by MemberPresenterImpl for the id and status passed to
 * newInstance. onCreateView inflates fragment_members, binds the annotated views, builds the
 * presenter and reads the arguments. onViewCreated hands that layout to the ProgressFragment base
 * and then calls loadData at once. The presenter answers through setData from IMemberView, which
 * stores the list in mDatas for the inner MemberAdapter. The adapter binds one item_member row per
 * map, turning its string fields into name, phone, formatted date, level icon and review status.
 */
package com.ms.smart.fragment.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.MemberPresenterImpl;
import com.ms.smart.presenter.inter.IMemberPresenter;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IMemberView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberListSuperFragment extends ProgressFragment implements IMemberView {

    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_STATUS = "EXTRA_STATUS";
    /**
     * Layout inflated in onCreateView and handed to setContentView in onViewCreated instead of
     * being returned.
     */
    private View mContentView;

    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    @ViewInject(R.id.tv_num)
    private TextView mTvNum;

    private IMemberPresenter presenter;
    /**
     * Rows shown by the adapter, each a map of string fields; stays null until setData gets a
     * non-empty list.
     */
    private List<Map<String, String>> mDatas;
    private MemberAdapter mAdapter;
    private String mId;
    private String mStatus;

    /**
     * Stores id and status in the arguments bundle, which initData later reads through
     * getArguments().
     */
    public static MemberListSuperFragment newInstance(String id, String status) {
        MemberListSuperFragment fragment = new MemberListSuperFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ID, id);
        bundle.putString(EXTRA_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_members, container, false);
        // Fills the @ViewInject fields from mContentView; initViews depends on mRv being bound
        // first.
        x.view().inject(this, mContentView);
        // setData is the callback through which this presenter delivers its result.
        presenter = new MemberPresenterImpl(this);
        initViews();
        initData();
        // The base class's view is returned; mContentView is attached afterwards in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initData() {
        // mId and mStatus must be read here before onViewCreated triggers loadData, which passes
        // them to the presenter.
        mId = getArguments().getString(EXTRA_ID);
        mStatus = getArguments().getString(EXTRA_STATUS);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // The request is sent directly here, after the content view is set, rather than from a
        // lazy-init hook; each new view triggers a fresh load.
        loadData();
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MemberAdapter();
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void setData(List<Map<String, String>> datas) {
        // Null or empty input shows the empty state with its button hidden and returns early, so
        // mDatas and the count label are not touched.
        if (datas == null || datas.size() == 0) {
            setContentEmpty(true);
            setEmptyButtonVisibility(View.GONE);
            return;
        }
        // The label shows the number of rows plus 个; five rows give "5个".
        mTvNum.setText(datas.size() + "个");
        setContentSuccess(true);
        this.mDatas = datas;
        // mDatas is assigned before notifying so the adapter reads the new list on redraw.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Passes the id and status from the arguments; the answer comes back through setData.
        presenter.getMembers(mId, mStatus);
    }

    private class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_member, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // All fields are strings looked up by key; STATUS is later fed to Integer.parseInt, so
            // it must hold an integer string.
            Map<String, String> map = mDatas.get(position);
            String name = map.get("MERNAME");
            String phone = map.get("MERPHONENUMBER");
            String date = map.get("APPLYDATE");
            String status = map.get("STATUS");
            // DIRECTFLAG "2" picks icon_fee2 for the level icon; every other value picks
            // icon_fee3.
            String level = map.get("DIRECTFLAG");
            //只会出现超级VIP和普通VIP的图标
            holder.ivLevel.setImageResource(level.equals("2") ? R.drawable.icon_fee2 : R.drawable.icon_fee3);
            //姓名
            if (!TextUtils.isEmpty(name)) {
                holder.tvName.setText(name);
                holder.ivName.setImageResource(R.drawable.member_name_checked);
            } else {
                // Clearing text and icon in this branch keeps a recycled holder from showing a
                // previous row's name.
                holder.tvName.setText("");
                holder.ivName.setImageResource(R.drawable.member_name_normal);
            }
            //电话号码
            holder.tvPhone.setText(phone);
            //申请日期
            holder.tvDate.setText("");
            // The tvDate clear just above is what makes a failed parse leave the field empty
            // instead of showing a recycled value.
            try {
                // str2Date can throw ParseException. Then the stack trace is printed, the date
                // icon stays checked and tvDate stays empty. A parsed date is shown as
                // yyyy-MM-dd.
                if (!TextUtils.isEmpty(date)) {
                    holder.ivDate.setImageResource(R.drawable.member_date_checked);
                    Date d = ZftUtils.str2Date(date);
                    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    holder.tvDate.setText(mSimpleDateFormat.format(d));
                } else {
                    holder.tvDate.setText("");
                    holder.ivDate.setImageResource(R.drawable.member_date_normal);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //根据审核状态 显示对应的字符串和颜色
            switch (Integer.parseInt(status)) {
                // Icon, label and opaque ARGB text colour are set together per status; 0 and 2
                // render the same, and so do 6 and 7.
                case 0:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_verified);
                    holder.tvAuth.setText("审核通过");
                    holder.tvAuth.setTextColor(0xff00b738);
                    break;
                case 1:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_verified);
                    holder.tvAuth.setText("商户已关闭");
                    holder.tvAuth.setTextColor(0xff00b738);
                    break;
                case 2:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_verified);
                    holder.tvAuth.setText("审核通过");
                    holder.tvAuth.setTextColor(0xff00b738);
                    break;
                case 3:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_rejected);
                    holder.tvAuth.setText("未通过");
                    holder.tvAuth.setTextColor(0xfffd5310);
                    break;
                case 4:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_verified);
                    holder.tvAuth.setText("冻结");
                    holder.tvAuth.setTextColor(0xff00b738);
                    break;
                case 5:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_checking);
                    holder.tvAuth.setText("审核中");
                    holder.tvAuth.setTextColor(0xff59a7ef);
                    break;
                case 6:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_new);
                    holder.tvAuth.setText("未完善");
                    holder.tvAuth.setTextColor(0xff929292);
                    break;
                case 7:
                    holder.ivAuth.setImageResource(R.drawable.member_auth_new);
                    holder.tvAuth.setText("未完善");
                    holder.tvAuth.setTextColor(0xff929292);
                    break;
                // Statuses outside 0 to 7 change neither ivAuth nor tvAuth, which keep their
                // values from the last binding.
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Zero rows are reported until setData stores a list, so the adapter can be attached
            // in initViews with no data yet.
            if (mDatas != null) {
                return mDatas.size();
            } else {
                return 0;
            }
        }

        /**
         * View holder for one item_member row; its annotated fields are filled by xUtils injection
         * in the constructor.
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.iv_name)
            private ImageView ivName;
            @ViewInject(R.id.tv_name)
            private TextView tvName;
            @ViewInject(R.id.tv_phone)
            private TextView tvPhone;
            @ViewInject(R.id.iv_date)
            private ImageView ivDate;
            @ViewInject(R.id.tv_date)
            private TextView tvDate;
            @ViewInject(R.id.iv_level)
            private ImageView ivLevel;
            @ViewInject(R.id.iv_auth)
            private ImageView ivAuth;
            @ViewInject(R.id.tv_auth)
            private TextView tvAuth;

            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }
}
