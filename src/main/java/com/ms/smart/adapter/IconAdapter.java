/*
 * Shows a list of icons whose images Picasso loads from the "imageurl" entry of each map, with a
 * loading placeholder until the image arrives. The map list passed to addData sets both the item
 * count and what each row binds. Tapping a row posts a HomeJumpH5Event carrying that row's map to
 * the default EventBus, where subscribers handle it.
 */
package com.ms.smart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.ms.smart.bean.LconBean;
import com.ms.smart.event.HomeJumpH5Event;
import com.ms.smart.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
    private static final String TAG = "IconAdapter";
    private List<Map<String, String>> mIconList;
    private ArrayList<LconBean> lconBeans;

    /**
     * The caller's list itself is kept, not copied, and notifyDataSetChanged then rebinds every
     * row.
     */
    public void addData(List<Map<String, String>> iconList) {
        this.mIconList = iconList;
        notifyDataSetChanged();
    }


    public void addData(ArrayList<LconBean> lconBeans) {
        this.lconBeans = lconBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_icon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes mIconList directly, which matches getItemCount because that count
        // also comes from mIconList.
        String imageUrl = mIconList.get(position).get("imageurl");
        Picasso.with(UIUtils.getContext()).load(imageUrl).placeholder(R.drawable.loading_shop_order).into(holder.iconImage);
    }


    @Override
    public int getItemCount() {
        // A null list, before the first map-list addData call, gives no rows, so onBindViewHolder
        // never indexes a missing list.
        return mIconList == null ? 0 : mIconList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;

        public ViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.icon_imag);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is set once per holder, so the map is looked up when the tap
                    // happens, using the row's current layout position instead of a value captured
                    // at creation.
                    Map<String, String> ebean = mIconList.get(getLayoutPosition());
                    EventBus.getDefault().post(new HomeJumpH5Event(ebean));
                }
            });

        }
    }
}
