/*
 * Shows a summary for a card-free collection: a label for the payment type, the amount, and a list
 * of rows in a RecyclerView. newInstance puts the type and amount into the arguments. onCreateView
 * injects the views, sets up the list and then reads those arguments. The fragment therefore has
 * to be created through newInstance, or getArguments() returns null.
 */
package com.ms.smart.fragment.nocardpay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.ZftUtils;

import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NocardSubmitFragment extends BaseFragment {

    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_AMOUNT = "EXTRA_AMOUNT";

    /**
     * Amount in fen, read from the arguments and formatted for display with ZftUtils.fen2Display.
     */
    private long mAmount;
    private int mType;

    @ViewInject(R.id.tv_type)
    private TextView mTvType;
    @ViewInject(R.id.tv_amount)
    private TextView mTvAmount;
    @ViewInject(R.id.recycleview)
    private RecyclerView mRv;

    private NocardAdapter mAdapter;
    /**
     * Rows for the list. getItemCount treats null as an empty list, so the RecyclerView shows no
     * rows until this holds data.
     */
    private List<Map<String, String>> mDatas;

    public static NocardSubmitFragment newInstance(int type, long amount) {
        NocardSubmitFragment fragment = new NocardSubmitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putLong(EXTRA_AMOUNT, amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nocard_submit, container, false);
        // Injection has to run before initViews and initData, because both use the @ViewInject
        // fields.
        x.view().inject(this, view);
        initViews();
        initData();
        return view;
    }

    private void initViews() {
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new NocardAdapter();
        mRv.setAdapter(mAdapter);
    }

    private void initData() {
        mType = getArguments().getInt(EXTRA_TYPE, 0);
        mAmount = getArguments().getLong(EXTRA_AMOUNT, 0);

        // 0 is WeChat collection, 1 is Alipay and 2 is UnionPay quick collection. Any other value
        // leaves the label as the layout sets it.
        switch (mType){
            case 0:
                mTvType.setText("微信收款");
                break;
            case 1:
                mTvType.setText("支付宝收款");
                break;
            case 2:
                mTvType.setText("银联快捷收款");
                break;
        }
        mTvAmount.setText("￥" + ZftUtils.fen2Display(mAmount));
    }

    private class NocardAdapter extends RecyclerView.Adapter<NocardAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_nocard, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The row count follows mDatas alone, so a list of 3 maps gives 3 inflated item_nocard
            // rows.
            return mDatas != null ? mDatas.size() : 0;
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.iv_icon)
            private ImageView ivIcon;
            @ViewInject(R.id.tv_title)
            private TextView tvTitle;
            @ViewInject(R.id.tv_content)
            private TextView tvContent;

            /**
             * Each holder injects its own icon, title and content views from the row layout it is
             * given.
             */
            public MyHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }

}
