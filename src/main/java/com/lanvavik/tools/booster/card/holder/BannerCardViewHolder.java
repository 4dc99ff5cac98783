/*
 * Binds a QuickChargeCardModel to a banner row. The whole container takes the model's click
 * listener, and the summary and icon are filled when data exists. The action text is shown or
 * hidden according to actionVisible and gets its own listener.
 */
package com.lanvavik.tools.booster.card.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvavik.tools.booster.main.card.model.CardModel;
import com.lanvavik.tools.booster.main.card.model.QuickChargeCardModel;
import com.jalriria.cleaner.R;
import com.jalriria.cleaner.widget.CustomizedNetworkImageView;

public final class BannerCardViewHolder extends CardViewHolder implements CardBinder {
    /**
     * Public; holds the last model bound and is replaced on each non-null bind.
     */
    public QuickChargeCardModel model;

    private View container = null;
    private TextView summaryText = null;
    private CustomizedNetworkImageView iconImage = null;
    private TextView actionText = null;

    public BannerCardViewHolder(View view) {
        super(view);

        container = view.findViewById(R.id.container);
        summaryText = (TextView) view.findViewById(org.saturn.sdk.R.id.summary);
        iconImage = (CustomizedNetworkImageView) view.findViewById(com.example.sdk.R.id.icon);
        actionText = (TextView) view.findViewById(R.id.action);
    }

    @Override
    public void bind(CardModel cardModel) {
        if (cardModel == null) {
            return;
        }

        model = (QuickChargeCardModel) cardModel;
        container.setOnClickListener(model.clickListener);
        // A null description leaves the previous summary text in place.
        if (model.description != null) {
            summaryText.setText(model.description);
        }

        if (!TextUtils.isEmpty(model.imageUrl)) {
            iconImage.a(model.imageUrl, null);
        } else {
            // With neither a URL nor a resource id, the icon keeps its previous image.
            if (model.imageResId != 0) {
                iconImage.setBackgroundResource(model.imageResId);
            }
        }

        if (model.actionVisible) {
            actionText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the hidden action still keeps its space in the
            // layout.
            actionText.setVisibility(View.INVISIBLE);
        }

        actionText.setOnClickListener(model.actionClickListener);
    }
}
