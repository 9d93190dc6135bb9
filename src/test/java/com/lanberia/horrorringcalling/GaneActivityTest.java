/*
 * Robolectric tests of the spin-wheel screen GaneActivity against the backend server that JobTests
 * signs users in to. Time moves only when the test idles the main looper for set durations: open
 * waits for the spin limit to arrive and then 3 s more, and play clicks and idles 4 s. The balance
 * and the limit text both come from server replies, so checks on them wait through JobTests.await.
 * MobileAds.noFill and IronSource.noFill, set in one test, make both ad sources report no ad.
 */
package com.lanberia.horrorringcalling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The spin wheel: shipped config "google_adx"; 10 spins a day of 11..15 coins. */
@RunWith(RobolectricTestRunner.class)
public class GaneActivityTest {

    private static GaneActivity open(ActivityController<GaneActivity> controller) throws Exception {
        GaneActivity activity = controller.setup().get();
        // The limit text stays empty until the server's answer arrives.
        JobTests.await(() -> activity.binding.limitText.getText().length() > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3)); // the countdown after the first answer
        return activity;
    }

    // Play turns the wheel (3 s); on its stop the interstitial shows and closes, then the spin is sent.
    private static void play(GaneActivity activity) {
        activity.binding.playButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void spinIsPaidAfterTheInterstitialAndCountdownBlocksPlayAndBack() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 0);
        GaneActivity activity = open(Robolectric.buildActivity(GaneActivity.class));
        assertEquals("10", activity.binding.limitText.getText().toString());
        assertEquals(1500, JobTests.balance(pref));
        assertTrue(activity.binding.playButton.isEnabled());

        play(activity);
        JobTests.await(() -> activity.binding.limitText.getText().toString().equals("9"));
        // The prize toast reads like "13 coins"; stripping the suffix gives the number.
        int prize = Integer.parseInt(ShadowToast.getTextOfLatestToast().replace(" coins", ""));
        assertTrue(prize >= 11 && prize <= 15);
        assertEquals(1500 + prize, JobTests.balance(pref));
        // During the countdown after a spin, play stays disabled and back only shows a toast
        // without finishing.
        assertFalse(activity.binding.playButton.isEnabled());
        activity.onBackPressed();
        assertEquals("Wait for Time End", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // 3 s runs the countdown out, enabling play again and letting back finish the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.binding.playButton.isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spinPastTheDailyLimitShowsTheRefusal() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 0);
        // Ten spins sent straight through the API use up the day's limit before the screen opens.
        for (int i = 0; i < 10; i++) {
            JobTests.api().playGame(Fun.buildRequest(JobTests.context(), "12", "gamec", "", "1", "token-demo")).execute();
        }
        GaneActivity activity = open(Robolectric.buildActivity(GaneActivity.class));
        assertEquals("0", activity.binding.limitText.getText().toString());

        play(activity);
        JobTests.await(() -> "Today's limit is over, come back tomorrow".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Today's limit is over, come back tomorrow", ShadowToast.getTextOfLatestToast());
        // Ten API spins of 12 coins raise 1500 to 1620; the refused spin adds nothing.
        assertEquals(1620, JobTests.balance(pref));
    }

    @Test
    public void withNoAdTheScreenReloadsThenSaysSoAndEnablesPlay() throws Exception {
        JobTests.signIn("1", "token-demo", 0);
        MobileAds.noFill = IronSource.noFill = true;
        GaneActivity activity = open(Robolectric.buildActivity(GaneActivity.class));

        play(activity);
        assertTrue(activity.loadingDialog.isShowing());
        // 5 s covers the reload that follows the missing ad; the limit stays at 10, so no spin was
        // sent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Try Again No Ads Available", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.binding.playButton.isEnabled());
        assertEquals("10", activity.binding.limitText.getText().toString());
    }

    @Test
    public void clickTaskShowsItsDialogAndButtonAndIsPaidOnlyOnceTheAdWasClickedAndItsTimeRanOut() throws Exception {
        Pref pref = JobTests.signIn("2", "token-player", 0); // the server gives this user the click task
        ActivityController<GaneActivity> controller = Robolectric.buildActivity(GaneActivity.class);
        GaneActivity activity = open(controller);

        play(activity);
        assertTrue(activity.clickDialog.isShowing());
        activity.clickBinding.actionButton.performClick();
        controller.pause().resume(); // the interstitial covered the screen and closed, unclicked
        // Runs the callbacks queued by the resume.
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.clickDialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.adTaskButton.getVisibility());
        assertFalse(activity.binding.playButton.isEnabled());

        // Clears earlier toasts so the next check reads only the claim's toast.
        ShadowToast.reset();
        activity.binding.adTaskButton.performClick();
        assertEquals("Not Completed", ShadowToast.getTextOfLatestToast());
        // An unfinished task neither uses a spin nor changes the balance of 120.
        assertEquals("10", activity.binding.limitText.getText().toString());
        assertEquals(120, JobTests.balance(pref));

        activity.startAdTimer(); // what the ad's click callback runs
        // 20 s lets the ad timer run out, so the claim that follows counts as completed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        activity.binding.adTaskButton.performClick();
        assertEquals("Completed", ShadowToast.getTextOfLatestToast());
        // The prize amount is not fixed, so only an increase over 120 is checked.
        JobTests.await(() -> JobTests.balance(pref) > 120);
        assertTrue(JobTests.balance(pref) > 120);
    }
}
