/*
 * Offers a rate-us card while key_show_rate_us is unset and v.a returns true for
 * com.android.vending; otherwise returns null.
 */
package com.lanvavik.tools.booster.card;

import android.content.Context;
import android.view.View;

import com.lanvavik.tools.booster.main.card.model.RateUsCardModel;
import com.lanvavik.tools.booster.util.MarketUtils;
import com.turbo.global.utils.k;

import org.interlaken.common.d.v;

public final class RateUsCardFactory {
    public static RateUsCardModel createRateUsCard(Context context) {
        if (!k.b(context, "key_show_rate_us", false)
                && v.a(context, "com.android.vending")) {
            final Context cxt = context;

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the same key that k.b reads above, so once it reads true this factory
                    // returns null.
                    k.a(cxt, "key_show_rate_us", true);
                    MarketUtils.rateUs(cxt);
                }
            };

            RateUsCardModel model = new RateUsCardModel();
            model.clickListener = listener;
            // The card body and the action button share one listener.
            model.actionClickListener = listener;

            return model;
        } else {
            return null;
        }
    }
}
