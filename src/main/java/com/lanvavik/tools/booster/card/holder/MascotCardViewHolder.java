/*
 * Binds a MascotCardModel's title and description to two text views and sets a fixed image on the
 * mascot view.
 */
package com.lanvavik.tools.booster.card.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.lanvavik.tools.booster.main.card.model.MascotCardModel;

import org.saturn.sdk.R;

public final class MascotCardViewHolder extends CardViewHolder implements CardBinder {
    private View itemView = null;
    private TextView titleText = null;
    private TextView summaryText = null;
    private ImageView mascotImage = null;

    public MascotCardViewHolder(View view) {
        super(view);
        itemView = view;

        titleText = (TextView) view.findViewById(R.id.title);
        summaryText = (TextView) view.findViewById(R.id.summary);
        mascotImage = (ImageView) view.findViewById(com.jalriria.cleaner.R.id.mascot);
    }

    @Override
    public void bind(CardModel model) {
        MascotCardModel cardModel = (MascotCardModel) model;
        // A null title or description leaves the previous text untouched; an empty string still
        // replaces it.
        if (cardModel.title != null) {
            titleText.setText(cardModel.title);
        }
        if (cardModel.description != null) {
            summaryText.setText(cardModel.description);
        }

        // The same hard-coded resource id is set on every bind, whatever the model holds.
        mascotImage.setImageResource(-1363974841);
    }
}
