/*
 * Wraps a native ad object in a new NativeAdModel tagged with the given choice id and appends it
 * to the caller's card list.
 */
package com.lanvavik.tools.booster.card;

import com.lanvavik.tools.booster.card.model.NativeAdModel;

import java.util.List;

import org.saturn.stark.nativeads.k;

public final class AdCardListHelper {
    public static void addNativeAdCard(int choiceId, List<NativeAdModel> list, k nativeAd) {
        NativeAdModel model = new NativeAdModel();
        model.nativeAd = nativeAd;
        model.adChoiceId = choiceId;

        list.add(model);
    }
}
