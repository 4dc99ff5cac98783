/*
 * Binds an ActionCardModel to a card with a banner, an optional logo, a title, a summary and an
 * action button. The constructor looks up each child view once. bind then fills these views,
 * preferring remote URLs over local resource ids, and wires the model's two click listeners to the
 * action text and to the pressed overlay.
 */
package com.lanvavik.tools.booster.card.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import atlas.moses.R;

import com.lanvavik.tools.booster.main.card.model.ActionCardModel;
import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.jalriria.cleaner.widget.CustomizedNetworkImageView;

public final class ActionCardViewHolder extends CardViewHolder implements CardBinder {
    private Context context = null;
    private TextView actionText;
    private View actionPressedView = null;
    private CustomizedNetworkImageView bannerImage;
    private TextView titleText;
    private TextView summaryText;
    private CustomizedNetworkImageView logoImage;

    public ActionCardViewHolder(View view) {
        super(view);

        context = view.getContext();
        bannerImage = (CustomizedNetworkImageView) view.findViewById(R.id.banner);
        actionText = (TextView) view.findViewById(com.jalriria.cleaner.R.id.action);
        actionPressedView = view.findViewById(com.jalriria.cleaner.R.id.action_pressed_view);
        logoImage = (CustomizedNetworkImageView) view.findViewById(com.jalriria.cleaner.R.id.logo);
        titleText = (TextView) view.findViewById(org.saturn.sdk.R.id.title);
        summaryText = (TextView) view.findViewById(org.saturn.sdk.R.id.summary);
    }

    @Override
    public void bind(final CardModel model) {
        // A null model leaves the views showing whatever was bound before.
        if (model == null) {
            return;
        }

        // The cast throws ClassCastException if the caller passes a different CardModel type.
        ActionCardModel m = (ActionCardModel) model;

        if (!TextUtils.isEmpty(m.imageUrl)) {
            bannerImage.a(m.imageUrl, null);
        } else {
            // With neither a URL nor a resource id, the banner keeps its previous content.
            if (m.imageResId != 0) {
                bannerImage.setBackgroundResource(m.imageResId);
            }
        }

        // Logo precedence is URL, then resource id; otherwise the logo is set to GONE so it takes
        // no space.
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

        // actionClickListener goes to the button text and clickListener to the overlay;
        // EmergencyAdFactory sets both to the same listener.
        actionText.setOnClickListener(m.actionClickListener);
        actionPressedView.setOnClickListener(m.clickListener);
    }
}
