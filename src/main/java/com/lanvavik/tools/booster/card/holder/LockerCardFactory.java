/*
 * Returns a locker card only on API 21 (Lollipop) or later, and only when
 * org.enceladus.appexit.a.b_2.a returns false for the context; otherwise returns null.
 */
package com.lanvavik.tools.booster.card.holder;

import android.content.Context;
import android.os.Build;

import com.lanvavik.tools.booster.main.card.model.LockerCardModel;

public final class LockerCardFactory {

    public static LockerCardModel createLockerCard(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !org.enceladus.appexit.a.b_2.a(context)) {
            return new LockerCardModel();
        }

        return null;
    }
}
