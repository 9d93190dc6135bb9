/*
 * Tests the home screen reached by the real start-up path: a saved login, then SplashActivity run
 * until MainActivity shows HomeFragment, against the reset BackendServer. The tests click home's
 * controls, then check the activities started, the refer-code sheet and dialogs, balance reloads
 * after the offer wall or a custom tab, and ads chosen from Const.config. Clicks that call the
 * backend are followed by StartApp.settle, so answers are handled before the assertions. homeWith
 * changes one config value and rebuilds the fragment by navigating away and back.
 */
package com.lanberia.horrorringcalling.fragment;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvarel.sdkone.offerwall.OfferWall;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.IronSource;
import com.lanberia.horrorringcalling.CaptchaActivity;
import com.lanberia.horrorringcalling.GaneActivity;
import com.lanberia.horrorringcalling.MainActivity;
import com.lanberia.horrorringcalling.PromoCodeActivity;
import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.ScratchActivity;
import com.lanberia.horrorringcalling.SplashActivity;
import com.lanberia.horrorringcalling.StartApp;
import com.lanberia.horrorringcalling.WalletActivity;
import com.lanberia.horrorringcalling.modal.ConfigResponse;
import com.lanberia.horrorringcalling.util.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Kept so tests can pause and resume the same MainActivity that start-up produced.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        StartApp.saveLogin("100000000000000000002");
        // run returns a wildcard controller; with the saved login it always ends on MainActivity,
        // hence the unchecked cast.
        controller = (ActivityController<MainActivity>) StartApp.run(SplashActivity.class);
        main = controller.get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        // Reads a text view inside resultDialog; callers use it only after an action has shown
        // that dialog.
        return ((TextView) home.resultDialog.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheUserAndStoredBalanceOnResumeAndCyclesTheBackendsBannersWhichOpenTheirLinks() throws Exception {
        assertEquals("Hello, Test Player", home.binding.tvUserName.getText().toString());
        home.pref.setBalance(777);
        controller.pause().resume();
        assertEquals("777", home.binding.tvWalletBalance.getText().toString());

        // The slider's first child is its ViewPager; two pages match the two banners the backend
        // returns.
        ViewPager pager = (ViewPager) home.binding.sliderView.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertEquals("https://example.com/offer1", shadowOf(main).getNextStartedActivity().getDataString());
        // Advancing the looper four seconds moves the pager from page 0 to page 1, showing the
        // banners cycle on their own.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void eachHomeControlOpensWhatItsCodeSays() throws Exception {
        // Each row pairs a control with the activity class its click must start.
        Object[][] controls = {{home.binding.llRefer, GaneActivity.class}, {home.binding.llFakeCall, PromoCodeActivity.class},
                {home.binding.llContact, WalletActivity.class}, {home.binding.btnRate, WalletActivity.class},
                {home.binding.llUpgrade, CaptchaActivity.class}, {home.binding.cvChargingSetting, ScratchActivity.class}};
        for (Object[] control : controls) {
            ((View) control[0]).performClick();
            // getNextStartedActivity consumes the intent, so each round sees only its own click.
            assertEquals(((Class<?>) control[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        home.binding.llStart.performClick();
        assertEquals("https://t.me/example", shadowOf(main).getNextStartedActivity().getDataString());
        // Both controls open the same bottom sheet; it is dismissed so the next click starts from
        // a closed sheet.
        for (View refer : new View[]{home.binding.llOfferWall, home.binding.btnTutorial}) {
            refer.performClick();
            assertTrue(home.bottomSheetDialog.isShowing());
            home.bottomSheetDialog.dismiss();
        }
        home.binding.btnStart.performClick();
        // The fragment swap to InviteFragment is posted, so the looper must run before the
        // container is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InviteFragment);

        Const.config = null; // the config has not loaded yet
        home.binding.llStart.performClick();
        // With no config, llStart starts nothing at all.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Opens the sheet, types the code, submits, then settles so the backend's answer and dialogs
     * are in place before checks.
     */
    private void applyReferCode(String code) throws Exception {
        home.binding.llOfferWall.performClick();
        ((EditText) home.bottomSheetDialog.findViewById(R.id.referCode)).setText(code);
        home.bottomSheetDialog.findViewById(R.id.submit).performClick();
        StartApp.settle(main);
    }

    @Test
    public void aValidReferCodeGetsTheBonusAndCongratulates() throws Exception {
        applyReferCode("DEMO01");

        assertFalse(home.bottomSheetDialog.isShowing());
        // 120 coins from login plus the 50-coin bonus gives 170.
        assertEquals(170, home.pref.sharedPreferences.getInt("walletbal", 0));
        assertTrue(home.resultDialog.isShowing());
        assertEquals("Congratulation", text(R.id.detailTV));
        assertEquals("You got 50 coins", text(R.id.messageTV));
        home.resultDialog.findViewById(R.id.close).performClick();
        assertFalse(home.resultDialog.isShowing());
    }

    @Test
    public void anEmptyOrRefusedReferCodeGetsNoBonusAndTheSheetClosesOnCancelOrClose() throws Exception {
        // A lone space is rejected before any request: only a toast, with neither loading nor
        // result dialog shown.
        applyReferCode(" ");
        assertEquals("Please enter valid refer code", ShadowToast.getTextOfLatestToast());
        assertFalse(home.loadingDialog.isShowing() || home.resultDialog.isShowing());

        home.bottomSheetDialog.dismiss();
        applyReferCode("NOPE");
        // A refused code shows the result dialog with the error, keeps the sheet open and leaves
        // the balance at the login's 120.
        assertEquals("Oops", text(R.id.detailTV));
        assertEquals("Invalid refer code", text(R.id.messageTV));
        assertTrue(home.bottomSheetDialog.isShowing());
        assertEquals(120, home.pref.sharedPreferences.getInt("walletbal", 0));

        // Cancel and close both dismiss the sheet.
        for (int button : new int[]{R.id.cancel, R.id.close}) {
            home.binding.llOfferWall.performClick();
            home.bottomSheetDialog.findViewById(button).performClick();
            assertFalse(home.bottomSheetDialog.isShowing());
        }
    }

    @Test
    public void anOfferWallRewardReloadsTheBalanceFromTheBackend() throws Exception {
        // Zeroing the stored balance first proves the 120 shown afterwards was fetched again from
        // the backend after the reward.
        home.pref.setBalance(0);
        home.binding.llShare.performClick();
        shadowOf(getMainLooper()).idle();
        OfferWall.claimReward();
        shadowOf(getMainLooper()).idle();
        StartApp.settle(main);

        assertEquals("120", home.binding.tvWalletBalance.getText().toString());
        assertEquals(120, home.pref.sharedPreferences.getInt("walletbal", 0));
    }

    @Test
    public void theCpaPageOpensInACustomTabAndComingBackReloadsTheBalance() throws Exception {
        home.binding.llPrivacy.performClick();
        ShadowActivity.IntentForResult tab = shadowOf(main).getNextStartedActivityForResult();
        // The tab URL is the configured offers page with the saved Google id appended as uid.
        assertEquals("https://example.com/offers?uid=100000000000000000002", tab.intent.getDataString());

        home.pref.setBalance(0);
        // Returning from the tab with RESULT_OK triggers the balance reload, again from 0 to 120.
        shadowOf(main).receiveResult(tab.intent, RESULT_OK, null);
        StartApp.settle(main);
        assertEquals("120", home.binding.tvWalletBalance.getText().toString());
    }

    /** Opens the home screen again, as the navigation does, with one config value changed. */
    private HomeFragment homeWith(String key, String value) throws Exception {
        Gson gson = new Gson();
        // Round-trips the config through a Gson tree so any one property can be changed without
        // setters on DataItem.
        JsonObject config = gson.toJsonTree(Const.config).getAsJsonObject();
        config.addProperty(key, value);
        Const.config = gson.fromJson(config, ConfigResponse.DataItem.class);
        // Leaving for invite and coming back creates a new HomeFragment, which reads the changed
        // config.
        main.findViewById(R.id.navInvite).performClick();
        main.findViewById(R.id.navHome).performClick();
        StartApp.settle(main);
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeAdsFollowTheConfig() throws Exception {
        // A static flag, so it is reset in finally to keep later tests unaffected even if the
        // assert fails.
        MobileAds.noFill = true;
        try {
            // With google_adx and no ad filled, the native ad container is hidden.
            assertEquals(View.GONE, homeWith("adType", "google_adx").binding.layoutBanner.nativeAdContainer.getVisibility());
        } finally {
            MobileAds.noFill = false;
        }
        homeWith("adType", "ironsource");
        assertFalse(IronSource.isInterstitialReady());
        homeWith("sc_Ihome", "false");
        // With sc_Ihome false, the reopened home fragment ends resumed.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container).isResumed());
    }
}
