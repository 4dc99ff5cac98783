/*
 * Returns a quick-charge card model tagged with the given position, or null when the checks below
 * suppress it.
 */
package com.lanvavik.tools.booster.card;

import android.content.Context;

import com.a.a.a.b_2;
import com.lanvavik.tools.booster.main.card.model.QuickChargeCardModel;
import com.turbo.global.utils.i;

public final class QuickChargeCardFactory {
    public static QuickChargeCardModel createQuickChargeCard(Context context, int position) {
        boolean possibility = i.a(b_2.a(context, "config2", "quick_charge_card_show_possibility", 0f));
        // Null when i.b is true and either charging_locker_enable reads "true" (its default) or
        // the possibility check failed; when i.b is false, the card is created every time.
        if (org.saturn.sdk.utils.i.b(context)
                && ("true".equals(com.jalriria.cleaner.taskmanager.d.a(context, "charging_locker_enable", "true"))
                || !possibility)) {
            return null;
        }

        QuickChargeCardModel model = new QuickChargeCardModel();
        model.position = position;

        return model;
    }
}
