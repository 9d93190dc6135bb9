/*
 * Plays the scratch card on ScratchActivity against the shipped backend. open builds the screen
 * and waits until Fun.maxPrize reads 50, the top prize the class comment gives. scratch drags one
 * touch across the card in horizontal sweeps a tenth of its height apart, down to a chosen
 * fraction of the height. Scratching half the card keeps the prize hidden, while scratching all of
 * it reveals the prize and credits it after the interstitial. A 15-second cooldown then holds back
 * both back and play. Five spinc requests made before opening leave play disabled.
 */
package com.lanberia.horrorringcalling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.lanberia.horrorringcalling.util.ScratchCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The scratch card: 5 a day, prizes of 5..50 coins. */
@RunWith(RobolectricTestRunner.class)
public class ScratchActivityTest {

    private static ScratchActivity open() throws Exception {
        ScratchActivity activity = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        JobTests.await(() -> Fun.maxPrize == 50);
        return activity;
    }

    // The finger goes row by row over the card, down the left and right edges as well.
    private static void scratch(ScratchCard card, float upTo) {
        // Every event shares one timestamp; the down event at the top-left corner starts the
        // gesture the moves continue.
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // With upTo 0.5, sweeps run from y = 0 to about half the height; with 1, they reach the
        // bottom edge.
        for (float y = 0; y <= card.getHeight() * upTo; y += card.getHeight() / 10f) {
            // Each row goes from the right edge to the left edge, and the next row's first move
            // jumps back to the right.
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
    }

    @Test
    public void scratchedCardPaysItsPrizeAfterTheInterstitialThenCoolsDown() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        ScratchActivity activity = open();
        scratch(activity.binding.scratchCard, 0.5f);
        // Half the card scratched does not reveal the prize.
        assertEquals(View.INVISIBLE, activity.binding.prizeText.getVisibility());
        scratch(activity.binding.scratchCard, 1);
        assertEquals(View.VISIBLE, activity.binding.prizeText.getVisibility());
        int prize = Integer.parseInt(activity.binding.prizeText.getText().toString());
        assertTrue(prize >= 5 && prize <= 50);

        JobTests.await(() -> JobTests.balance(pref) == 1500 + prize); // after the interstitial closed
        assertEquals("+" + prize + " coins", ShadowToast.getTextOfLatestToast());
        // During the cooldown play is disabled, and back only toasts without starting any screen.
        assertFalse(activity.binding.playButton.isEnabled());
        activity.onBackPressed();
        assertEquals("Wait for Timer end", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing the looper clock by 15 seconds ends the cooldown, so play is enabled again and
        // back now finishes the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(activity.binding.playButton.isEnabled());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playSendsNoPrizeBeforeTheScratchNorAgainAfterThePayButCoversTheCardAgain() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        ScratchActivity activity = open();
        // Play before any scratch sends nothing, so no loading dialog shows.
        activity.binding.playButton.performClick();
        assertFalse(activity.loadingDialog.isShowing());
        scratch(activity.binding.scratchCard, 1);
        int prize = Integer.parseInt(activity.binding.prizeText.getText().toString());
        JobTests.await(() -> JobTests.balance(pref) == 1500 + prize);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));

        // After the paid card's cooldown, play covers the card again and hides the prize without
        // sending a request, so the balance stays at 1500 plus the prize.
        activity.binding.playButton.performClick(); // "Play Again"
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(1500 + prize, JobTests.balance(pref));
        assertEquals(View.VISIBLE, activity.binding.scratchCard.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.prizeText.getVisibility());
        // A half scratch on the new card again reveals nothing, so the earlier scratched area was
        // cleared too.
        scratch(activity.binding.scratchCard, 0.5f);
        assertEquals(View.INVISIBLE, activity.binding.prizeText.getVisibility());
    }

    @Test
    public void playIsDisabledWhenNoScratchIsLeft() throws Exception {
        JobTests.signIn("1", "token-demo", 1500);
        // Five spinc requests through the spin endpoint use up the five daily scratches on the
        // server before the screen opens.
        for (int i = 0; i < 5; i++) {
            JobTests.api().spin(Fun.buildRequest(JobTests.context(), "5", "spinc", "", "1", "token-demo")).execute();
        }
        // open waits for the prize limits to load, then play must already be disabled.
        assertFalse(open().binding.playButton.isEnabled());
    }
}
