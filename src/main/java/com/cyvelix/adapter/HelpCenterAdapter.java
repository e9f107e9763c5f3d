package com.cyvelix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelix.config.HelpCenterActivityUIConfig;
import com.cyvelix.model.HelpCenterItem;
import com.cyvelix.utils.ResourceIDFinder;

import java.util.List;

/**
 * 帮助中心列表: 每行显示条目标题
 */
public class HelpCenterAdapter extends BaseAdapter {

    private final List<HelpCenterItem> list;
    private final Activity activity;

    public HelpCenterAdapter(List<HelpCenterItem> list, Activity activity, HelpCenterActivityUIConfig uiConfig) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HelpCenterItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(ResourceIDFinder.getResLayoutID("kf5_help_center_item"), parent, false);
        }
        ((TextView) convertView.findViewById(ResourceIDFinder.getResIdID("kf5_help_center_item_title")))
                .setText(getItem(position).getValue());
        return convertView;
    }
}
