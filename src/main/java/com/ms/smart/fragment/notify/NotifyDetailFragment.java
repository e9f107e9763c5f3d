/*
 * Shows one notification's title, time and content, read from the arguments set by newInstance.
 * The time string is parsed with ZftUtils.str2DateAndTime and shown again as date and time
 * separated by a tab.
 */
package com.ms.smart.fragment.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.smart.R;
import com.ms.smart.base.BaseFragment;
import com.ms.smart.util.ZftUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 通知详情
 */
public class NotifyDetailFragment extends BaseFragment {
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_TIME = "EXTRA_TIME";
    public static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    @ViewInject(R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(R.id.tv_time)
    private TextView mTvTime;
    @ViewInject(R.id.tv_content)
    private TextView mTvContent;

    public static NotifyDetailFragment newInstance(String title, String time, String content) {
        NotifyDetailFragment uFragment = new NotifyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_TIME, time);
        bundle.putString(EXTRA_CONTENT, content);
        uFragment.setArguments(bundle);
        return uFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notify_detail, container, false);
        x.view().inject(this, rootView);
        initData();
        return rootView;
    }

    private void initData() {
        Bundle arguments = getArguments();
        mTvTitle.setText(arguments.getString(EXTRA_TITLE));
        mTvContent.setText(arguments.getString(EXTRA_CONTENT));
        String time = arguments.getString(EXTRA_TIME);
        try {
            Date date = ZftUtils.str2DateAndTime(time);
            // The tab in the pattern puts a tab character between the date and the time of day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd\tHH:mm:ss");
            String format = dateFormat.format(date);
            mTvTime.setText(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
