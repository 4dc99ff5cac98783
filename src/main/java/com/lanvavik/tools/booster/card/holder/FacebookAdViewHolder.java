/*
 * Renders a NativeAdModel backed by a native ad object and switches to a Facebook MediaView when
 * the ad source is FACEBOOK_NATIVE. As in AdCardViewHolder, bind detaches the container from the
 * previous ad and reads the new ad's info. It fills the action text, title, banner and logo, then
 * registers the container. After that it chooses between the banner image and the MediaView. No
 * click listener is attached here.
 */
package com.lanvavik.tools.booster.card.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import atlas.moses.R;

import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.lanvavik.tools.booster.card.model.NativeAdModel;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.jalriria.cleaner.widget.CustomizedNetworkImageView;

import org.saturn.stark.nativeads.ab;
import org.saturn.stark.nativeads.ae;
import org.saturn.stark.nativeads.k;

public final class FacebookAdViewHolder extends CardViewHolder implements CardBinder {
    private Context context = null;
    /**
     * The ad currently holding the container; it is released at the start of the next successful
     * bind.
     */
    private k nativeAdLoader;

    private ae adContainer;
    private TextView actionText;
    private CustomizedNetworkImageView bannerImage;
    private TextView titleText;
    private CustomizedNetworkImageView logoImage;
    private MediaView mediaView;

    public FacebookAdViewHolder(View view) {
        super(view);

        context = view.getContext();

        bannerImage = (CustomizedNetworkImageView) view.findViewById(R.id.banner);
        actionText = (TextView) view.findViewById(com.jalriria.cleaner.R.id.textview_action);
        logoImage = (CustomizedNetworkImageView) view.findViewById(com.jalriria.cleaner.R.id.logo);
        titleText = (TextView) view.findViewById(org.saturn.sdk.R.id.title);
        mediaView = (MediaView) view.findViewById(com.jalriria.cleaner.R.id.media_banner);

        // The container maps the title, logo, banner, action and ad-choice ids; the MediaView is
        // not part of it.
        ae.a_2 a = new ae.a_2(view.findViewById(com.jalriria.cleaner.R.id.ad_root));
        a.d = org.saturn.sdk.R.id.title;
        a.g = com.jalriria.cleaner.R.id.logo;
        a.f = R.id.banner;
        a.e = com.jalriria.cleaner.R.id.textview_action;
        a.h = org.saturn.ship.R.id.ad_choice;

        adContainer = a.a();
    }

    @Override
    public void bind(final CardModel model) {
        if (model == null) {
            return;
        }

        final NativeAdModel m = (NativeAdModel) model;
        // An ad with no info is skipped, and the earlier ad stays attached.
        if (m.nativeAd == null || m.nativeAd.b() == null) {
            return;
        }

        if (nativeAdLoader != null) {
            nativeAdLoader.a(adContainer.a);
        }

        nativeAdLoader = m.nativeAd;
        ab info = nativeAdLoader.b();
        // The text comes straight from the ad info; unlike AdCardViewHolder, the model's title and
        // actionText fields are not updated.
        actionText.setText(info.k);
        titleText.setText(info.l);
        // URLs are overwritten only when present, so a URL from an earlier bind of the same model
        // survives.
        if (info.h_3 != null) {
            m.imageUrl = info.h_3.b;
        }
        if (info.i_3 != null) {
            m.logoUrl = info.i_3.b;
        }

        if (!TextUtils.isEmpty(m.imageUrl)) {
            bannerImage.a(m.imageUrl, null);
        } else {
            if (m.imageResId != 0) {
                bannerImage.setBackgroundResource(m.imageResId);
            }
        }

        if (!TextUtils.isEmpty(m.logoUrl)) {
            logoImage.a(m.logoUrl, null);
            logoImage.setVisibility(View.VISIBLE);
        } else if (m.logoResId != 0) {
            logoImage.setBackgroundResource(m.logoResId);
            logoImage.setVisibility(View.VISIBLE);
        } else {
            logoImage.setVisibility(View.GONE);
        }

        nativeAdLoader.a(adContainer);

        // For Facebook ads the banner is hidden and the MediaView receives the info's r_2 object
        // cast to NativeAd; other sources show the banner and hide the MediaView.
        if (nativeAdLoader.a().equals(org.saturn.stark.nativeads.j.FACEBOOK_NATIVE)) {
            bannerImage.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
            mediaView.setNativeAd((NativeAd) nativeAdLoader.b().r_2);
        } else {
            bannerImage.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(m.imageUrl)) {
            bannerImage.a(m.imageUrl, null);
        } else {
            if (m.imageResId != 0) {
                bannerImage.setBackgroundResource(m.imageResId);
            }
        }
    }
}
