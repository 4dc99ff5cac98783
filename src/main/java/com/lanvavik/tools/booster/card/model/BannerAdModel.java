/*
 * Card model of type 4 for a banner ad; AdCardViewHolder fills its text and URL fields from
 * nativeAd during binding.
 */
package com.lanvavik.tools.booster.card.model;

import android.view.View;

public final class BannerAdModel implements CardModel {
    public String imageUrl = null;
    public int imageResId = 0;
    public String logoUrl = null;
    public int logoResId = 0;
    public String description = null;
    public String title = null;
    public String actionText = null;
    public org.saturn.stark.nativeads.k nativeAd = null;
    /**
     * The default -1 matches no case in AdCardViewHolder's click switch, so clicks log no event.
     */
    public int adChoiceId = -1;
    public View.OnClickListener clickListener = null;
    public View.OnClickListener actionClickListener = null;

    @Override
    public int getType() {
        return 4;
    }
}
