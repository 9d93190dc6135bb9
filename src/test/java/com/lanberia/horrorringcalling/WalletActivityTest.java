/*
 * Checks WalletActivity with a signed-in Pref and a config set through JobTests.config: the
 * balance read from Pref, its two tabs, the redeem button, and an IronSource banner shown only
 * while banner_history is true.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void showsTheStoredBalanceOnResumeTwoTabsTheConfiguredBannerAndOpensRedeem() throws Exception {
        // Signs in user "1" with 1500 coins; the returned Pref is the storage the activity reads
        // its balance from.
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        JobTests.config("{\"adType\":\"ironsource\",\"banner_history\":true}");
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity activity = controller.get();
        // Runs posted work such as the banner load before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1500", activity.binding.balance.getText().toString());
        assertEquals("Transactions", activity.binding.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Redeems", activity.binding.tabLayout.getTabAt(1).getText().toString());
        assertTrue(activity.binding.banner.bannerContainer.getChildAt(0) instanceof IronSourceBannerLayout);

        // Changing Pref and then pausing and resuming the same activity shows the balance is read
        // again on resume, not only at creation.
        pref.setBalance(500);
        controller.pause().resume();
        assertEquals("500", activity.binding.balance.getText().toString());

        activity.binding.animationView.performClick();
        assertEquals(RedeemActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new activity is built because the banner choice is checked on a fresh screen; with
        // banner_history false the container stays empty.
        JobTests.config("{\"adType\":\"ironsource\",\"banner_history\":false}");
        WalletActivity withoutBanner = Robolectric.buildActivity(WalletActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, withoutBanner.binding.banner.bannerContainer.getChildCount());
    }
}
