/*
 * Grid adapter over a list of label strings that draws one chosen position in selected colors and
 * every other position in plain colors. The owner sets the chosen position with setSeclection and
 * then calls notifyDataSetChanged, because getView reads the selection only while drawing.
 */
package com.ms.smart.fragment.nocardpay;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ms.smart.R;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public GridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, since the labels carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given. Otherwise the recycled view is reused
            // with its text and both colors overwritten, so it never keeps an old highlight.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(list.get(position));
        if (clickTemp == position) {
            textView.setBackgroundColor(Color.parseColor("#4d7bfe"));
            textView.setTextColor(Color.parseColor("#ffffff"));

        } else {
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
            textView.setTextColor(Color.parseColor("#999999"));
        }
        return convertView;
    }


    private List<String> gridDataList = new ArrayList<>();

    /**
     * Selected position, or -1 for none; starting at -1 means nothing is highlighted at first.
     */
    private int clickTemp = -1;

    //标识选择的Item
    public void setSeclection(int position) {
        clickTemp = position;
    }

    final int itemLength = 16;
    private int[] clickedList = new int[itemLength];
    private Context c;
    private LayoutInflater layoutInflater;

    /**
     * Builds an adapter from a context alone, keeping a LayoutInflater and setting each of
     * clickedList's itemLength entries to zero.
     */
    GridViewAdapter(Context c) {
        this.c = c;
        layoutInflater = LayoutInflater.from(c);
        for (int i = 0; i < itemLength; i++) {
            clickedList[i] = 0;
        }
    }
}
