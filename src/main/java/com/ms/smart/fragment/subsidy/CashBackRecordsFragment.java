/*
 * Fragment that lists cash-back records. It inflates its own content, returns ProgressFragment's
 * wrapper view, attaches the content, and then starts a presenter that calls refreshViewByData
 * back. Each row's TOTALPOINTBACK, which holds fen, is rewritten as display text before a
 * SimpleAdapter binds LOGDATE and the amount.
 */
package com.ms.smart.fragment.subsidy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ms.smart.R;
import com.ms.smart.base.ProgressFragment;
import com.ms.smart.presenter.impl.CashBackRecordsPresenterImpl;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.ICashBackRecordsView;

import java.util.List;
import java.util.Map;

/**
 * 返现明细: the date and the cash back of each record.
 */
public class CashBackRecordsFragment extends ProgressFragment implements ICashBackRecordsView {
    private View mContentView;
    private ListView mLv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list layout is kept but not returned. ProgressFragment's own view goes back to the
        // system, and onViewCreated attaches this content with setContentView.
        mContentView = inflater.inflate(R.layout.fragment_subsidy_records, container, false);
        mLv = (ListView) mContentView.findViewById(R.id.lv_records);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // A new presenter and a new request are made each time the view is created.
        new CashBackRecordsPresenterImpl(this).getCashBackRecords();
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> list) {
        // A null or empty result shows the empty state with its text, and no adapter is set.
        if (list == null || list.isEmpty()) {
            setContentEmpty(true);
            setEmptyText("暂无返现记录");
            return;
        }
        for (Map<String, String> row : list) {
            // Overwrites each map in place. A missing or non-numeric value makes Long.parseLong
            // throw NumberFormatException.
            row.put("TOTALPOINTBACK", "￥" + ZftUtils.fen2Display(Long.parseLong(row.get("TOTALPOINTBACK"))));
        }
        mLv.setAdapter(new SimpleAdapter(mActivity, list, R.layout.item_subsidy_record,
                new String[]{"LOGDATE", "TOTALPOINTBACK"}, new int[]{R.id.tv_date, R.id.tv_amount}));
    }
}
