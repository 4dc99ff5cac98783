/*
 * Copies a TitleCardModel's title and description into two text views, skipping either one when it
 * is null so the previous text stays.
 */
package com.lanvavik.tools.booster.card.holder;

import android.view.View;
import android.widget.TextView;

import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.lanvavik.tools.booster.main.card.model.TitleCardModel;

import org.saturn.sdk.R;

public final class TitleCardViewHolder extends CardViewHolder implements CardBinder {
    private View itemView = null;
    private TextView titleText = null;
    private TextView summaryText = null;

    public TitleCardViewHolder(View view) {
        super(view);
        itemView = view;

        titleText = (TextView) view.findViewById(R.id.title);
        summaryText = (TextView) view.findViewById(R.id.summary);
    }

    @Override
    public void bind(CardModel model) {
        // The cast throws ClassCastException for any other model type.
        TitleCardModel cardModel = (TitleCardModel) model;
        if (cardModel.title != null) {
            titleText.setText(cardModel.title);
        }
        if (cardModel.description != null) {
            summaryText.setText(cardModel.description);
        }
    }
}
