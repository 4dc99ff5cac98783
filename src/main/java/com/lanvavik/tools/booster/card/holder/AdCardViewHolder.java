/*
 * Renders a BannerAdModel from a native ad object of type k and registers the ad's views with it.
 * The constructor builds an ae container that maps the title, logo, banner, action and ad-choice
 * ids inside ad_root. bind first detaches the container from the previously bound ad. It then
 * switches nativeAdLoader and boundModel to the new ad and attaches a single shared click
 * listener. Finally it copies the ad's text and image URLs into the model, fills the views and
 * hands the container to the ad. Clicks log an event chosen by the model's adChoiceId.
 */
package com.lanvavik.tools.booster.card.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import atlas.moses.R;

import com.lanvavik.tools.booster.card.model.BannerAdModel;
import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.jalriria.cleaner.widget.CustomizedNetworkImageView;

import org.saturn.stark.nativeads.ab;
import org.saturn.stark.nativeads.ae;
import org.saturn.stark.nativeads.k;

public final class AdCardViewHolder extends CardViewHolder implements CardBinder {
    private Context context = null;
    private k nativeAdLoader;
    /**
     * Created once, on the first successful bind, and reused afterwards; it reads boundModel at
     * click time, so it reports on whichever model is bound when the click happens.
     */
    private k.a_2 adClickListener = null;
    /**
     * The latest model passed to bind; the click listener reads its adChoiceId.
     */
    private BannerAdModel boundModel;

    private ae adContainer;
    private TextView actionText;
    private CustomizedNetworkImageView bannerImage;
    private TextView titleText;
    private TextView summaryText;
    private CustomizedNetworkImageView logoImage;

    public AdCardViewHolder(View view) {
        super(view);
        context = view.getContext();

        bannerImage = (CustomizedNetworkImageView) view.findViewById(R.id.banner);
        actionText = (TextView) view.findViewById(com.jalriria.cleaner.R.id.action);
        logoImage = (CustomizedNetworkImageView) view.findViewById(com.jalriria.cleaner.R.id.logo);
        titleText = (TextView) view.findViewById(org.saturn.sdk.R.id.title);
        summaryText = (TextView) view.findViewById(org.saturn.sdk.R.id.summary);
        // Builder of view ids for the ad container; a() produces the container that bind hands to
        // each ad.
        ae.a_2 a = new ae.a_2(view.findViewById(com.jalriria.cleaner.R.id.ad_root));
        a.d = org.saturn.sdk.R.id.title;
        a.d = org.saturn.sdk.R.id.summary;
        a.g = com.jalriria.cleaner.R.id.logo;
        a.f = R.id.banner;
        a.e = com.jalriria.cleaner.R.id.action;
        a.h = org.saturn.ship.R.id.ad_choice;

        adContainer = a.a();
    }

    @Override
    public void bind(final CardModel model) {
        if (model == null) {
            return;
        }

        final BannerAdModel m = (BannerAdModel) model;
        // An ad whose b() returns null is skipped, so the previous ad stays attached and shown.
        if (m.nativeAd == null || m.nativeAd.b() == null) {
            return;
        }

        // Detaches the views from the previously bound ad before the new ad takes them over.
        if (nativeAdLoader != null) {
            nativeAdLoader.a(adContainer.a);
        }

        nativeAdLoader = m.nativeAd;
        boundModel = m;
        if (adClickListener == null) {
            adClickListener = new k.a_2() {
                @Override
                public void a(View view) {

                }

                @Override
                public void onClick(View view) {
                    if (context != null) {
                        int eventId = -1;
                        // Example: adChoiceId 3 logs 10064 and then 10063. Any id outside 1 to 4,
                        // including the default -1, leaves eventId at -1 and logs nothing.
                        switch (boundModel.adChoiceId) {
                            case 1:
                                eventId = 10066;
                                break;
                            case 2:
                                eventId = 10065;
                                break;
                            case 3:
                                eventId = 10064;
                                break;
                            case 4:
                                eventId = 10108;
                                break;
                        }

                        if (eventId > 0) {
                            com.lanvavik.launcher.e.a_2.a(eventId, 1);
                            com.lanvavik.launcher.e.a_2.a(10063, 1);
                        }
                    }
                }
            };
        }
        nativeAdLoader.a(adClickListener);

        // Title, description and action text are overwritten on every bind. The image and logo
        // URLs keep their earlier values when h_3 or i_3 is null.
        ab info = nativeAdLoader.b();
        if (info.h_3 != null) {
            m.imageUrl = info.h_3.b;
        }
        m.title = info.l;
        m.description = info.m;
        if (info.i_3 != null) {
            m.logoUrl = info.i_3.b;
        }
        m.actionText = info.k;

        // Same URL-then-resource precedence as in ActionCardViewHolder.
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
        actionText.setText(m.actionText);
        titleText.setText(m.title);
        summaryText.setText(m.description);
        // Hands the filled container to the ad; the next successful bind releases it through the
        // call near the top of this method.
        nativeAdLoader.a(adContainer);
    }
}
