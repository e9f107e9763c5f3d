package com.ms.smart.view.UserLevelsYsfView;

import androidx.cardview.widget.CardView;

/** A pager of cards whose card views ShadowTransformer lifts and scales while paging. */
public interface CardAdapter {
    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    /** The card shown at position, or null while its page is not built. */
    CardView getCardViewAt(int position);

    int getCount();
}
