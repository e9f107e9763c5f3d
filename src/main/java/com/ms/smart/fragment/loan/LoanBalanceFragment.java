/*
 * Lists the user's loan records and shows a total loan amount above them. onCreateView inflates
 * and injects the layout and creates the presenter. onViewCreated hands that layout to the
 * ProgressFragment base, then initData attaches an empty adapter before asking the presenter for
 * data. getDatasSuccess either switches to an empty state whose click goes back, or stores the
 * list that LoanAdapter then reads row by row. The header total is read from DataContext, not
 * added up from the rows.
 */
package com.ms.smart.fragment.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.context.DataContext;
import com.ms.smart.presenter.impl.LoanBalancePresenterImpl;
import com.ms.smart.presenter.inter.ILoanBalancePresenter;
import com.ms.smart.util.UIUtils;
import com.ms.smart.viewInterface.ILoanBalanceView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述:贷款余额
 */
public class LoanBalanceFragment extends ProgressFragment implements ILoanBalanceView {
    private View mContentView;
    @ViewInject(R.id.lv_loan)
    private ListView mLv;
    @ViewInject(R.id.tv_loan_summary)
    private TextView mTvSum;
    private List<Map<String,String>> mDatas;
    private LoanAdapter mAdapter;
    private ILoanBalancePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_loan_balance, container, false);
        x.view().inject(this,mContentView);
        presenter = new LoanBalancePresenterImpl(this);
        // Returns the base class's view; the inflated layout is attached to it later through
        // setContentView in onViewCreated.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        initData();
    }

    private void initData() {
        mAdapter = new LoanAdapter();
        // The adapter is set before the request so that getDatasSuccess always has an adapter to
        // notify.
        mLv.setAdapter(mAdapter);
        presenter.getLoanBalance();
    }

    @Event(R.id.iv_loanbalance_back)
    private void clickBack(View view){
        mActivity.onBackPressed();
    }

    @Override
    public void getDatasSuccess(List<Map<String, String>> map) {
        // On a null or empty list mDatas keeps its earlier value (null on first load), so the list
        // stays empty behind the empty-state text.
        if(map == null || map.size() == 0 ){
            setContentEmpty(true);
            setEmptyText("当前借款记录为空");
            setOnEmptyClickListenner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.onBackPressed();
                }
            });
            return;
        }
        mDatas = map;
        mAdapter.notifyDataSetChanged();
        DecimalFormat df = new DecimalFormat("0.00");
        // "0.00" always prints two decimals, e.g. 1234.5 becomes "1234.50".
        mTvSum.setText("总贷款金额:"+df.format(DataContext.getInstance().getLoanSum()));
    }

    private class LoanAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Returns 0 until data arrives, so the list draws nothing before the first successful
            // load.
            return mDatas != null? mDatas.size():0;
        }

        @Override
        public Object getItem(int i) {
            return mDatas != null? mDatas.get(i):null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A null view means there is none to recycle, so a row is inflated and its TextViews
            // are cached in a ViewHolder kept in the view's tag; recycled rows reuse that holder.
            if(view == null){
                viewHolder = new ViewHolder();
                view = View.inflate(mActivity,R.layout.item_loan_balance,null);
                viewHolder.tvYear = (TextView) view.findViewById(R.id.tv_loan_year);
                viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_loan_date);
                viewHolder.tvAmount = (TextView) view.findViewById(R.id.tv_loan_money);
                viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_loan_status);
                view.setTag(viewHolder);
            }
            else{
                viewHolder = (ViewHolder) view.getTag();
            }
            Map<String ,String > map = mDatas.get(i);
            String amount = map.get("LOANAMOUNT");
            String date = map.get("LOANDATE");
            String status = map.get("LOANSTATUS");
            // LOANAMOUNT is an integer string in hundredths, e.g. "123456" / 100 = 1234.56, shown
            // as "￥1234.56"; a null or non-numeric value throws here.
            double amountDou = Double.parseDouble(amount)/100;
            DecimalFormat df = new DecimalFormat("0.00");
            viewHolder.tvAmount.setText("￥" + df.format(amountDou));
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date dates = null;
            // The date fields are cleared first so a recycled row shows blanks rather than an
            // older row's date when parsing fails.
            viewHolder.tvDate.setText("");
            viewHolder.tvYear.setText("");
            try {
                // LOANDATE is parsed as yyyyMMdd and split into a year label and an "MM-dd" label.
                dates = format.parse(date);
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
                SimpleDateFormat format2 = new SimpleDateFormat("MM-dd");
                viewHolder.tvDate.setText(format2.format(dates));
                viewHolder.tvYear.setText(format1.format(dates));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Status codes 0 to 3 each set a text and colour; any other code leaves the status
            // view as it was.
            int a = Integer.parseInt(status);
            switch (a){
                case 0:
                    viewHolder.tvStatus.setText("贷款成功");
                    viewHolder.tvStatus.setTextColor(0xFF1FADE5);
                    break;
                case 1:
                    viewHolder.tvStatus.setText("贷款申请中");
                    viewHolder.tvStatus.setTextColor(UIUtils.getColor(R.color.gray));
                    break;
                case 2:
                    viewHolder.tvStatus.setText("申请不通过");
                    viewHolder.tvStatus.setTextColor(UIUtils.getColor(R.color.lightRed));
                    break;
                case 3:
                    viewHolder.tvStatus.setText("还款成功");
                    viewHolder.tvStatus.setTextColor(UIUtils.getColor(R.color.lightGreen));
                    break;
                default:
                    break;
            }
            return view;
        }

        private class ViewHolder{
            private TextView tvYear;
            private TextView tvDate;
            private TextView tvAmount;
            private TextView tvStatus;
        }
    }

    /**
     * Adds up LOANAMOUNT values in whole units, using integer division per row, so "150050" adds
     * 1500 and the 50 hundredths are dropped; returns 0 when there are no rows.
     */
    private long getSum() {
        if(mDatas == null || mDatas.size() == 0){
            return 0;
        }
        long sum = 0;
        for(int i = 0;i<mDatas.size();i++){
            long a = Long.parseLong(mDatas.get(i).get("LOANAMOUNT"))/100;
            sum = sum + a;
        }
        return sum;
    }
}
