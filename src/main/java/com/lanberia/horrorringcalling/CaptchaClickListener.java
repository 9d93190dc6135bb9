/*
 * Handles taps on the captcha screen, with one instance per button and the constructor's action
 * code choosing back, answer check or task claim. A matching answer goes straight to
 * onCorrectAnswer, or first through the task dialog when Const.taskRequired is set. Claiming reads
 * and resets the shared static flags Const.taskOpened, taskCompleted and taskRequired, then
 * returns the screen from the task layout to the captcha layout.
 */
package com.lanberia.horrorringcalling;

import android.view.View;
import android.widget.Toast;

import com.lanberia.horrorringcalling.util.Const;

public final class CaptchaClickListener implements View.OnClickListener {

    private final int action;
    private final CaptchaActivity activity;

    public CaptchaClickListener(CaptchaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case BACK:
                activity.onBackPressed();
                break;
            case CHECK:
                // The comparison is exact and case-sensitive with no trimming, so "abc " does not
                // match "abc".
                if (activity.binding.answerInput.getText().toString().equals(activity.answer)) {
                    if (Const.taskRequired) {
                        activity.taskDialog.show();
                        // DialogDismissListener ignores the middle argument, and action 0 picks
                        // its captcha branch, which dismisses this dialog and then calls
                        // onCorrectAnswer.
                        activity.taskDialogBinding.okButton.setOnClickListener(new DialogDismissListener(activity, 1, 0));
                    } else {
                        activity.onCorrectAnswer();
                    }
                } else {
                    Toast.makeText(activity.activity, "Wrong Answer.", Toast.LENGTH_SHORT).show();
                }
                break;
            case CLAIM:
                if (Const.taskOpened) {
                    if (Const.taskCompleted) {
                        // Clearing taskRequired here means the next correct answer skips the task
                        // dialog and calls onCorrectAnswer directly.
                        Const.taskOpened = false;
                        Const.taskRequired = false;
                        Const.taskCompleted = false;
                        Toast.makeText(activity.activity, "Completed", Toast.LENGTH_SHORT).show();
                        activity.onTaskCompleted();
                        activity.refresh(activity.current);
                    } else {
                        Toast.makeText(activity.activity, "Not Completed ", Toast.LENGTH_SHORT).show();
                        activity.refresh(activity.current);
                    }
                } else {
                    Toast.makeText(activity.activity, "Not Completed ", Toast.LENGTH_SHORT).show();
                    activity.refresh(activity.current);
                }
                // Runs on every claim outcome, so the task layout is always hidden afterwards.
                activity.binding.captchaLayout.setVisibility(View.VISIBLE);
                activity.binding.taskLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Any other action value makes onClick do nothing.
     */
    private static final int BACK = 0;
    private static final int CHECK = 1;
    private static final int CLAIM = 2;
}
