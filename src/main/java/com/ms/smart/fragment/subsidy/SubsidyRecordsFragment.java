/*
 * Fragment that lists subsidy point changes. It inflates its own content, returns
 * ProgressFragment's wrapper view, attaches the content, and then starts a presenter that calls
 * refreshViewByData back. Each row's POINTCHANGE, which holds fen, is turned into display text
 * before a SimpleAdapter binds LOGDATE and the amount.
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
import com.ms.smart.presenter.impl.PointRecordsPresenterImpl;
import com.ms.smart.util.ZftUtils;
import com.ms.smart.viewInterface.IPointRecordsView;

import java.util.List;
import java.util.Map;

/**
 * 补贴金明细: the date and the change of the subsidy points of each record.
 */
public class SubsidyRecordsFragment extends ProgressFragment implements IPointRecordsView {
    private View mContentView;
    private ListView mLv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and kept here, but onCreateView returns the parent's view; setContentView in
        // onViewCreated attaches this layout.
        mContentView = inflater.inflate(R.layout.fragment_subsidy_records, container, false);
        mLv = (ListView) mContentView.findViewById(R.id.lv_records);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContentView(mContentView);
        // Each view creation builds a new presenter and fetches again.
        new PointRecordsPresenterImpl(this).getPointRecords();
    }

    @Override
    public void refreshViewByData(List<Map<String, String>> datas) {
        // A null or empty list shows the empty state and leaves the ListView without an adapter.
        if (datas == null || datas.isEmpty()) {
            setContentEmpty(true);
            setEmptyText("暂无补贴金记录");
            return;
        }
        for (Map<String, String> row : datas) {
            // Replaces the raw value in the same map. A missing or non-numeric POINTCHANGE makes
            // Long.parseLong throw NumberFormatException.
            row.put("POINTCHANGE", "￥" + ZftUtils.fen2Display(Long.parseLong(row.get("POINTCHANGE"))));
        }
        mLv.setAdapter(new SimpleAdapter(mActivity, datas, R.layout.item_subsidy_record,
                new String[]{"LOGDATE", "POINTCHANGE"}, new int[]{R.id.tv_date, R.id.tv_amount}));
    }
}
