/*
 * Shows picked local images as thumbnails followed by an add button, and reports delete and add
 * taps through the OnItemClick callback. The last entry of the list stands for the add button: the
 * constructor seeds one empty LocalMedia, and onBindViewHolder draws whatever sits at the last
 * position as that button. A list passed to refreshData, or edited through getData, needs that
 * trailing entry, or its last real image is drawn as the add button.
 */
package com.ms.smart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.smart.R;
import com.ms.smart.base.BaseApplication;
import com.ms.smart.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class OfflineImageAdapter extends RecyclerView.Adapter<OfflineImageAdapter.OfflineImageHolder> {

    private List<LocalMedia> mData;
    /**
     * Optional, because every click handler checks it for null, so taps do nothing until
     * setOnItemClick is called.
     */
    private OnItemClick mOnItemClick;


    public interface OnItemClick {
        void onImageDelete(LocalMedia localMedia);

        void onSelectImageBtn();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    /**
     * The single empty LocalMedia makes a new adapter show just the add button.
     */
    public OfflineImageAdapter() {
        mData = new ArrayList<>();
        if (mData != null) {
            LocalMedia localMedia = new LocalMedia();
            mData.add(localMedia);
        }
    }

    /**
     * The list is stored as given; an empty list shows no rows, not even the add button, and a
     * null list makes getItemCount throw.
     */
    public void refreshData(List<LocalMedia> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, trailing placeholder included; changes made through it show
     * after the next notify call.
     */
    public List<LocalMedia> getData() {
        return mData;
    }

    @NonNull
    @Override
    public OfflineImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent means the layout params of the item's root view are not
        // applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image, null, false);
        return new OfflineImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineImageHolder holder, int position) {
        LocalMedia localMedia = mData.get(position);
        // The last item is the "add image" button
        if (position == mData.size() - 1) {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            // Clearing stops any Glide load still bound to this reused view, so an old thumbnail
            // cannot appear under the add button.
            Glide.with(BaseApplication.getContext()).clear(holder.mImageView);
        } else {
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.VISIBLE);
            String path = localMedia.getAvailablePath();
            Glide.with(BaseApplication.getContext()).load(path).into(holder.mImageView);
        }
        holder.ivAdd.setOnClickListener(view -> {
            if (mOnItemClick != null) {
                mOnItemClick.onSelectImageBtn();
            }
        });
        // The lambda captures this bind's LocalMedia, so a delete reports the item itself rather
        // than a position that may have shifted.
        holder.ivDelete.setOnClickListener(view -> {
            if (mOnItemClick != null) {
                mOnItemClick.onImageDelete(localMedia);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list, which refreshData can set, gives zero rows.
        if (mData.isEmpty()) {
            return 0;
        }
        return mData.size();
    }

    static class OfflineImageHolder extends RecyclerView.ViewHolder {

        private final RoundRectImageView mImageView;
        private final ImageView ivAdd;
        private final ImageView ivDelete;

        public OfflineImageHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
