/*
 * Card model of type 15 that carries a native ad object; AdCardListHelper creates it, and
 * FacebookAdViewHolder renders it and updates its image and logo URLs from the ad.
 */
package com.lanvavik.tools.booster.card.model;

import android.view.View;

public final class NativeAdModel implements CardModel {
    public String imageUrl = null;
    public int imageResId = 0;
    public String logoUrl = null;
    public int logoResId = 0;
    public String description = null;
    public String title = null;
    public String actionText = null;
    public org.saturn.stark.nativeads.k nativeAd = null;
    /**
     * Set by AdCardListHelper from its choiceId argument.
     */
    public int adChoiceId = -1;
    public View.OnClickListener clickListener = null;
    public View.OnClickListener actionClickListener = null;

    @Override
    public int getType() {
        return 15;
    }
}
