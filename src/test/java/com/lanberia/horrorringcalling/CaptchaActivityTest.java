/*
 * Drives CaptchaActivity through its bound views: answer() types text and clicks submit, and
 * balance checks wait through JobTests until the server's reply has updated the stored wallet.
 * User 1 starts at 1500 coins and user 2 at 120, and only user 2 goes down the task path.
 */
package com.lanberia.horrorringcalling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The captcha: a right answer earns 3 coins; the server gives user 2 a task before each reward. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaActivityTest {

    private static String answer(CaptchaActivity activity, String typed) {
        String shown = activity.binding.captchaText.getText().toString();
        // Null types the shown captcha exactly, a right answer; any other text is typed as given.
        activity.binding.answerInput.setText(typed == null ? shown : typed);
        activity.binding.submitButton.performClick();
        // Returns the captcha shown before submitting, since a right answer replaces it.
        return shown;
    }

    @Test
    public void rightAnswerEarnsTheRewardAndANewCaptcha() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        CaptchaActivity activity = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        String shown = activity.binding.captchaText.getText().toString();
        assertEquals(6, shown.length());

        // An extra character makes the answer wrong; the balance later reaches exactly 1503, so
        // this answer paid nothing.
        answer(activity, shown + "x");
        assertEquals("Wrong Answer.", ShadowToast.getTextOfLatestToast());

        answer(activity, null);
        // 1500 plus the 3-coin reward.
        JobTests.await(() -> JobTests.balance(pref) == 1503);
        assertEquals("+You won 3 coins", ShadowToast.getTextOfLatestToast());
        assertNotEquals(shown, activity.binding.captchaText.getText().toString());
        // The input is emptied for the next captcha.
        assertEquals("", activity.binding.answerInput.getText().toString());
    }

    @Test
    public void requiredTaskComesFirstAndPaysOnlyOnceCompleted() throws Exception {
        Pref pref = JobTests.signIn("2", "token-player", 120);
        CaptchaActivity activity = Robolectric.buildActivity(CaptchaActivity.class).setup().get();
        answer(activity, null);
        JobTests.await(() -> JobTests.balance(pref) == 123); // its reply asks for a task next time

        answer(activity, null);
        // The second right answer opens the task dialog instead of paying.
        assertTrue(activity.taskDialog.isShowing());
        activity.taskDialogBinding.okButton.performClick();
        assertFalse(activity.taskDialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.taskLayout.getVisibility());
        activity.binding.claimButton.performClick();
        // Claiming before doing the task pays nothing and switches back from the task layout to
        // the captcha.
        assertEquals("Not Completed ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.binding.captchaLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.taskLayout.getVisibility());

        answer(activity, null);
        activity.taskDialogBinding.okButton.performClick();
        activity.binding.taskButton.performClick(); // the interstitial shows and closes
        // Runs the queued main-looper work so the interstitial's close is handled before the
        // claim.
        shadowOf(getMainLooper()).idle();
        activity.binding.claimButton.performClick();
        assertTrue(ShadowToast.showedToast("Completed"));
        // 123 plus 3, paid only after the completed claim.
        JobTests.await(() -> JobTests.balance(pref) == 126);
        assertEquals(126, JobTests.balance(pref));
    }
}
