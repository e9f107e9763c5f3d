/*
 * Keeps two index-aligned lists: the card items, and the card views built for them, which hold
 * null while a page is not instantiated. instantiateItem builds a CardView with a stretched
 * picture and, when present, a QR bitmap centred at the bottom. It records the card so
 * ShadowTransformer can reach it through getCardViewAt, and destroyItem removes it and clears the
 * slot.
 */
package com.ms.smart.view.UserLevelsYsfView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.ms.smart.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** Pages of cards: each card shows its picture, with the card's QR code over it when it has one. */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    private final Context mContext;
    private final List<CardItem> mItems = new ArrayList<>();
    private final List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public CardPagerAdapter(Context context) {
        mContext = context;
    }

    public void addCardItem(CardItem item) {
        mItems.add(item);
        // The null slot keeps mViews the same length as mItems, so set(position, ...) in
        // instantiateItem stays in range.
        mViews.add(null);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardItem item = mItems.get(position);
        CardView card = new CardView(mContext);
        RelativeLayout content = new RelativeLayout(mContext);
        ImageView picture = new ImageView(mContext);
        picture.setScaleType(ImageView.ScaleType.FIT_XY);
        // A null or empty address shows the local placeholder instead of starting a load.
        if (TextUtils.isEmpty(item.imageUrl)) {
            picture.setImageResource(R.drawable.loading_shop_detail);
        } else {
            Picasso.with(mContext).load(item.imageUrl).placeholder(R.drawable.loading_shop_detail).into(picture);
        }
        content.addView(picture, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (item.qrCode != null) {
            ImageView qr = new ImageView(mContext);
            qr.setImageBitmap(item.qrCode);
            // The QR view keeps the bitmap's pixel size, and of the given params only bottomMargin
            // is used.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(item.qrCode.getWidth(), item.qrCode.getHeight());
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (item.qrParams != null) {
                params.bottomMargin = item.qrParams.bottomMargin;
            }
            content.addView(qr, params);
        }
        card.addView(content);
        container.addView(card);
        // The base elevation comes from the first card that reports a non-zero elevation; while it
        // is 0, each new card is tried again.
        if (mBaseElevation == 0) {
            mBaseElevation = card.getCardElevation();
        }
        // The maximum is 8 times the base, which is the highest value ShadowTransformer sets (base
        // + base × 7 × 1), so the card reserves room for its full shadow.
        card.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }
}
