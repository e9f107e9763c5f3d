/*
 * Lists past withdrawal records. initFragment creates the presenter, initViews attaches the
 * adapter and initData asks the presenter for the records. setData then hands the list to the
 * adapter and redraws it. Each row shows the amount converted from fen, an optional tax line, and
 * the pay date and time joined into one string.
 */
package com.ms.smart.ryfzs.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.ryfzs.base.ProgressRyfzsFragment;
import com.ms.smart.ryfzs.presenter.DepositRecordsPresenterImpl;
import com.ms.smart.ryfzs.viewinterface.IDepositRecordsPresenter;
import com.ms.smart.ryfzs.viewinterface.IDepositRecordsView;
import com.ms.smart.util.ZftUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class DepositRecordsFragment extends ProgressRyfzsFragment implements IDepositRecordsView {
    @ViewInject(R.id.recyclerview)
    private RecyclerView mRv;
    /**
     * Null until the presenter first calls setData; the adapter then reports no rows.
     */
    private List<Map<String, String>> mDatas;
    private DepositAdapter mAdapter;
    private IDepositRecordsPresenter presenter;

    @Override
    protected void initFragment() {
        super.initFragment();
        presenter = new DepositRecordsPresenterImpl(this);

    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_deposit_records,container,false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DepositAdapter();
        mRv.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getDepositRecords();
    }


    @Override
    public void setData(List<Map<String, String>> list) {
        // The adapter reads this field directly, so replacing the reference and notifying is
        // enough to redraw the whole list.
        mDatas = list;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void tokenNo() {

    }

    /**
     * Inner class, so it reads the fragment's mDatas and mActivity rather than holding its own
     * copy of the data.
     */
    public class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.Myholder> {

        @Override
        public Myholder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_deposit_records, viewGroup, false);
            return new Myholder(view);
        }

        @Override
        public void onBindViewHolder(Myholder myholder, int i) {
            Map<String, String> stringStringMap = mDatas.get(i);
            String  payAmt = stringStringMap.get("payAmt");
            String  payDate = stringStringMap.get("payDate");
            String  payTime = stringStringMap.get("payTime");
            String  taxrevenue = stringStringMap.get("taxrevenue");
            Log.d("ProgressFragment", "onBindViewHolder: = "+payAmt+","+payDate+","+payTime+","+taxrevenue);
            // payAmt is a whole number of fen, which fen2Display turns into the shown amount.
            myholder.tvAmount.setText("￥"+ZftUtils.fen2Display(Long.parseLong(payAmt)));
            // The tax line is optional. It is left empty when the value is blank and skipped when
            // the item layout has no tv_taxpoint view.
            if(!TextUtils.isEmpty(taxrevenue) && myholder.tvTaxpoint!=null) {
                myholder.tvTaxpoint.setText("税费"+"￥"+ZftUtils.fen2Display(Long.parseLong(taxrevenue)));
            } else if (myholder.tvTaxpoint!=null) {
                myholder.tvTaxpoint.setText("");
            }
            // If either date fails to parse, the stack trace is printed and the time text is
            // cleared.
            try {
                // payDate is parsed by ZftUtils.str2Date and written as yyyy-MM-dd. payTime is
                // read as HHmmss, so "093015" becomes "09:30:15", joined to the date by two
                // spaces.
                Date date = ZftUtils.str2Date(payDate);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdfTime = new SimpleDateFormat("HHmmss");
                Date dates = sdfTime.parse(payTime);
                SimpleDateFormat sdfFinal = new SimpleDateFormat("HH:mm:ss");
                String format = sdfFinal.format(dates);

                myholder.tvTime.setText(sdf.format(date)+"  "+format);
            } catch (ParseException e) {
                e.printStackTrace();
                myholder.tvTime.setText("");
            }


        }

        @Override
        public int getItemCount() {
            // Returns 0 before the first setData, while mDatas is still null.
            return mDatas!=null ? mDatas.size() : 0;
        }

        public class Myholder extends RecyclerView.ViewHolder {

            private TextView tvTime;
            private TextView tvAmount;
            private TextView tvTaxpoint;

            public Myholder(View view) {
                super(view);
                tvAmount = view.findViewById(R.id.tv_amount);
                tvTime = view.findViewById(R.id.tv_time);
                tvTaxpoint = view.findViewById(R.id.tv_taxpoint);
            }
        }
    }
}
