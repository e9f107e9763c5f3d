/*
 * Binds a list of image addresses to fixed-width image tiles created in code, loading each through
 * Picasso with a placeholder. Taps go to an optional listener with the tile's current adapter
 * position. The list is kept as passed, so the caller must notify the adapter after changing it.
 */
package com.ms.smart.view.FindView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.smart.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/** A horizontal row of pictures, one per address; a tap reports the picture's position. */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {

    public interface OnItemClickLitener {
        void onItemClick(android.view.View view, int position);
    }

    private final Context mContext;
    private final List<String> mDatas;
    private OnItemClickLitener mListener;

    public GalleryAdapter(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        // Converts 96 dp to pixels, for example 192 px at density 2; the height follows the
        // RecyclerView.
        int size = (int) (96 * mContext.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
        // These margins are raw pixels, not dp.
        params.setMargins(8, 8, 8, 8);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Picasso.with(mContext).load(mDatas.get(position)).placeholder(R.drawable.loading_shop_order).into(holder.image);
        holder.image.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after items move. It can be NO_POSITION while the holder is being
                // removed.
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
