package com.lanberia.horrorringcalling;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The action argument picks the branch: 1 expects a GaneActivity, 0 a CaptchaActivity. A
 * mismatched activity makes the cast throw ClassCastException; other values do nothing.
 */
public final class DialogDismissListener implements View.OnClickListener {

    private final int action;
    private final AppCompatActivity activity;

    public DialogDismissListener(AppCompatActivity activity, int axxtion, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case DEFAULT:
                GaneActivity activity = (GaneActivity) this.activity;
                activity.clickDialog.dismiss();
                activity.showInterstitialAd();
                break;
            case AXXTION:
                CaptchaActivity captchaActivity = (CaptchaActivity) this.activity;
                captchaActivity.taskDialog.dismiss();
                captchaActivity.onCorrectAnswer();
                break;
        }
    }

    private static final int DEFAULT = 1;
    private static final int AXXTION = 0;
}
