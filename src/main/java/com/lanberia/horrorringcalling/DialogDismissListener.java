/*
 * Closes a dialog and runs its follow-up step. The action code decides which activity type the
 * stored activity is cast to: the game screen, whose click dialog is closed before an interstitial
 * ad is shown, or the captcha screen, whose task dialog is closed before the correct-answer step.
 */
package com.lanberia.horrorringcalling;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogDismissListener implements View.OnClickListener {

    private final int action;
    private final AppCompatActivity activity;

    /**
     * Only the third argument is kept; the second has no effect.
     */
    public DialogDismissListener(AppCompatActivity activity, int unused, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case GAME_CLICK_DIALOG:
                // The cast throws ClassCastException if the action code does not match the
                // activity passed in.
                GaneActivity activity = (GaneActivity) this.activity;
                activity.clickDialog.dismiss();
                activity.showInterstitialAd();
                break;
            case CAPTCHA_TASK_DIALOG:
                CaptchaActivity captchaActivity = (CaptchaActivity) this.activity;
                captchaActivity.taskDialog.dismiss();
                captchaActivity.onCorrectAnswer();
                break;
        }
    }

    private static final int GAME_CLICK_DIALOG = 1;
    private static final int CAPTCHA_TASK_DIALOG = 0;
}
