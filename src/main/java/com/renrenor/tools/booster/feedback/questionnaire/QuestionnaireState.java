/*
 * Reads and sets one flag, "show_questionnaire_before", through PrefsUtils. It starts false, and
 * setShown only ever turns it true; nothing here clears it.
 */
package com.renrenor.tools.booster.feedback.questionnaire;

import android.content.Context;

import com.renrenor.global.utils.PrefsUtils;

/**
 * Whether the questionnaire was shown before ("show_questionnaire_before").
 */
public class QuestionnaireState {
    private final Context context;

    public QuestionnaireState(Context context) {
        this.context = context;
    }

    public boolean isShownBefore() {
        return PrefsUtils.getBoolean(context, "show_questionnaire_before", false);
    }

    public void setShown() {
        PrefsUtils.putBoolean(context, "show_questionnaire_before", true);
    }
}
