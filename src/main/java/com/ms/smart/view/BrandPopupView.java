/*
 * Builds a vertical list of brand rows once, in the constructor, and hands that list to the popup
 * as its content. A tap on a row dismisses the popup and then reports that row's brand to the
 * listener, if one is set.
 */
package com.ms.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ms.smart.bean.BrandBean;

import java.util.List;

/**
 * 品牌下拉选择，当前品牌高亮
 */
public class BrandPopupView extends PartShadowPopupView {

    public interface OnItemClickListen {
        void onItemClickListen(BrandBean bean);
    }

    private OnItemClickListen mListen;
    private final LinearLayout mList;

    public BrandPopupView(Context context, List<BrandBean> brands, String selectedId) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (final BrandBean bean : brands) {
            TextView item = new TextView(context);
            // A brand with no name is shown as the "all brands" row.
            item.setText(bean.getName() == null ? "全部品牌" : bean.getName());
            // A row without an id is highlighted only when selectedId is null too, so a null
            // selectedId marks that row; otherwise the ids must be equal.
            boolean selected = bean.getId() == null ? selectedId == null : bean.getId().equals(selectedId);
            item.setTextColor(selected ? Color.parseColor("#FF3F51B5") : Color.parseColor("#FF212121"));
            // Padding is in pixels, not dp.
            item.setPadding(32, 24, 32, 24);
            item.setOnClickListener(v -> {
                dismiss();
                if (mListen != null) {
                    mListen.onItemClickListen(bean);
                }
            });
            list.addView(item);
        }
        mList = list;
    }

    @Override
    protected View createContentView() {
        return mList;
    }

    public void setOnItemClickListen(OnItemClickListen listen) {
        mListen = listen;
    }
}
