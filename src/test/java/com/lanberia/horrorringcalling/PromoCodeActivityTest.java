/*
 * Each test opens a new PromoCodeActivity against the shipped backend. submit types a code, clicks
 * submit and waits with JobTests.await for resultDialog, whose title and message text reads back.
 * The balance is read from Pref after the server answers. The last test only creates and destroys
 * the screen under a unity config, then checks that the banner container is left empty once the
 * banner load's answer has run.
 */
package com.lanberia.horrorringcalling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The promo code: WELCOME50 gives 50 coins, once per user. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeActivityTest {

    private static PromoCodeActivity submit(String code) throws Exception {
        PromoCodeActivity activity = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        activity.binding.promoCodeEditText.setText(code);
        activity.binding.submitButton.performClick();
        // Only waits and asserts nothing, so a dialog that never shows fails at the later text
        // reads rather than here.
        JobTests.await(() -> activity.resultDialog.isShowing());
        return activity;
    }

    private static String text(PromoCodeActivity activity, int id) {
        return ((TextView) activity.resultDialog.findViewById(id)).getText().toString();
    }

    @Test
    public void codeIsCreditedOnceThenRefused() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        PromoCodeActivity activity = submit("WELCOME50");
        assertEquals("Congratulation", text(activity, R.id.detailTV));
        assertEquals("50 coins added", text(activity, R.id.messageTV));
        // The starting 1500 coins plus the code's 50.
        assertEquals(1550, JobTests.balance(pref));
        activity.resultDialog.findViewById(R.id.close).performClick();
        // Closing the result dialog finishes the screen.
        assertTrue(activity.isFinishing());

        PromoCodeActivity again = submit("WELCOME50");
        assertEquals("Oops", text(again, R.id.detailTV));
        assertEquals("Promo code already used", text(again, R.id.messageTV));
        // The refused second use leaves the balance at 1550.
        assertEquals(1550, JobTests.balance(pref));
    }

    @Test
    public void emptyCodeIsFlaggedAndNotSent() throws Exception {
        JobTests.signIn("1", "token-demo", 1500);
        PromoCodeActivity activity = Robolectric.buildActivity(PromoCodeActivity.class).setup().get();
        activity.binding.submitButton.performClick();
        // An empty field is caught before any request, so the loading dialog never shows.
        assertEquals("Required", activity.binding.promoCodeEditText.getError().toString());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void closedScreenStopsItsIronSourceBannerForAnyOtherNetwork() throws Exception {
        JobTests.signIn("1", "token-demo", 1500);
        JobTests.config("{\"adType\":\"unity\",\"bannerid\":\"banner\"}");
        ActivityController<PromoCodeActivity> controller = Robolectric.buildActivity(PromoCodeActivity.class).create();
        controller.destroy();
        shadowOf(getMainLooper()).idle(); // the banner's load answers
        assertEquals(0, controller.get().binding.banner.bannerContainer.getChildCount());
    }
}
