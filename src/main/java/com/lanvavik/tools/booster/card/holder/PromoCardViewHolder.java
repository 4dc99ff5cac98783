/*
 * Binds a PromoCardModel. The pressed overlay gets the model's click listener, and the banner
 * loads the model's image URL. The title and summary each appear only when non-empty.
 */
package com.lanvavik.tools.booster.card.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.lanvavik.tools.booster.main.card.model.PromoCardModel;
import com.jalriria.cleaner.R;
import com.jalriria.cleaner.widget.CustomizedNetworkImageView;

public final class PromoCardViewHolder extends CardViewHolder implements CardBinder {
    private View actionView;
    private CustomizedNetworkImageView bannerImage;
    private TextView titleText;
    private TextView summaryText;

    public PromoCardViewHolder(View view) {
        super(view);
        actionView = view.findViewById(R.id.action_pressed_view);
        bannerImage = (CustomizedNetworkImageView) view.findViewById(atlas.moses.R.id.banner);
        titleText = (TextView) view.findViewById(org.saturn.sdk.R.id.title);
        summaryText = (TextView) view.findViewById(org.saturn.sdk.R.id.summary);
    }

    @Override
    public void bind(final CardModel model) {
        PromoCardModel promoCardModel = (PromoCardModel) model;

        actionView.setOnClickListener(promoCardModel.clickListener);
        // There is no emptiness check and no resource-id fallback here; the URL goes to the image
        // view as is.
        bannerImage.a(promoCardModel.imageUrl, null);
        if (!TextUtils.isEmpty(promoCardModel.title)) {
            titleText.setText(promoCardModel.title);
            titleText.setVisibility(View.VISIBLE);
        } else {
            // GONE removes an empty view from the layout; the VISIBLE call in the other branch
            // restores it after an earlier empty bind.
            titleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(promoCardModel.description)) {
            summaryText.setText(promoCardModel.description);
            summaryText.setVisibility(View.VISIBLE);
        } else {
            // Same rule for the summary as for the title.
            summaryText.setVisibility(View.GONE);
        }
    }
}
