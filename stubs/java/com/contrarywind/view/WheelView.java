// Stands in for Android-PickerView's wheel (com.contrarywind.view): a list that keeps one current item, picked by a tap.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends ListView {
    private WheelAdapter<?> adapter;
    private com.contrarywind.listener.OnItemSelectedListener listener;
    private int current;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // An item becomes current only when it is tapped. In the library, the item left in the
        // middle after a scroll becomes current.
        setOnItemClickListener((parent, view, position, id) -> {
            setCurrentItem(position);
            if (listener != null) {
                listener.onItemSelected(position);
            }
        });
    }

    /**
     * Ignored, so this list never wraps around, unlike the library's wheel, which can loop.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        super.setAdapter(new Rows());
        setCurrentItem(current);
    }

    public void setCurrentItem(int index) {
        current = index;
        if (adapter != null && index >= 0 && index < adapter.getItemsCount()) {
            setItemChecked(index, true);
            setSelection(Math.max(0, index - 2));
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnItemSelectedListener(com.contrarywind.listener.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(dp(getContext(), 200), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** The stand-in pickers' panel: cancel, title and confirm above a row of wheels. */
    public static LinearLayout panel(Context context, CharSequence title, View.OnClickListener onCancel,
                                     View.OnClickListener onConfirm, WheelView... wheels) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(label(context, "取消", onCancel));
        bar.addView(label(context, title, null), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(label(context, "确定", onConfirm));
        LinearLayout row = new LinearLayout(context);
        for (WheelView wheel : wheels) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.addView(bar);
        panel.addView(row);
        return panel;
    }

    private static TextView label(Context context, CharSequence text, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(click == null ? Color.DKGRAY : Color.rgb(0x21, 0x66, 0xD9));
        view.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(click);
        return view;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    private class Rows extends BaseAdapter {
        @Override
        public int getCount() {
            return adapter.getItemsCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
                row.setTextSize(16);
                row.setTextColor(Color.DKGRAY);
                row.setMinHeight(dp(parent.getContext(), 40));
                StateListDrawable background = new StateListDrawable();
                background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0xFFE3ECF9));
                background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
                row.setBackground(background);
            }
            row.setText(String.valueOf(adapter.getItem(position)));
            return row;
        }
    }
}
