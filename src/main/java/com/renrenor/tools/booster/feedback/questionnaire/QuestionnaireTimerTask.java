/*
 * When run, a TimerTask that opens FeedbackActivity unless the shared QuestionnaireState already
 * records it as shown.
 */
package com.renrenor.tools.booster.feedback.questionnaire;

import android.content.Context;
import android.content.Intent;

import com.renrenor.tools.booster.feedback.FeedbackActivity;

import java.util.TimerTask;

/**
 * Shows the questionnaire (the feedback page) once, unless it was shown before the timer fired.
 */
public class QuestionnaireTimerTask extends TimerTask {
    private final Context context;
    private final QuestionnaireState state;

    public QuestionnaireTimerTask(Context context, QuestionnaireState state) {
        this.context = context;
        this.state = state;
    }

    @Override
    public void run() {
        if (state.isShownBefore()) {
            return;
        }
        // The flag is set before the launch, so a later run sharing this state does nothing even
        // if this launch throws.
        state.setShown();
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
