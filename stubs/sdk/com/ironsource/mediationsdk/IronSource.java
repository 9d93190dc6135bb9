// Stand-in for the ironSource mediation SDK, which is not served here: only the members this app
// calls. Banners and interstitials load at once and an interstitial is shown and closed at once;
// each event goes to the app's listener on the main looper, as the real SDK does.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class IronSource {
    /** Set by a test to make no ad available: loads fail and isInterstitialReady() is false. */
    public static boolean noFill;

    private static LevelPlayInterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Context context, String appKey, InitializationListener listener) {
        post(listener::onInitializationComplete);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /** Posts onAdLoaded to the banner's listener, or onAdLoadFailed on no fill. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.destroyed || banner.getLevelPlayBannerListener() == null) return;
            if (noFill) {
                banner.getLevelPlayBannerListener().onAdLoadFailed(noFillError());
            } else {
                banner.getLevelPlayBannerListener().onAdLoaded(new AdInfo());
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    /** Posts onAdReady to the listener set at that time, or onAdLoadFailed on no fill. */
    public static void loadInterstitial() {
        post(() -> {
            interstitialReady = !noFill;
            if (interstitialListener == null) return;
            if (noFill) {
                interstitialListener.onAdLoadFailed(noFillError());
            } else {
                interstitialListener.onAdReady(new AdInfo());
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady && !noFill;
    }

    /**
     * Posts onAdOpened, onAdShowSucceeded and onAdClosed, or onAdShowFailed when no interstitial
     * is ready. A shown interstitial is used up.
     */
    public static void showInterstitial() {
        boolean ready = isInterstitialReady();
        interstitialReady = false;
        post(() -> {
            if (interstitialListener == null) return;
            if (!ready) {
                interstitialListener.onAdShowFailed(noFillError(), new AdInfo());
                return;
            }
            AdInfo adInfo = new AdInfo();
            interstitialListener.onAdOpened(adInfo);
            interstitialListener.onAdShowSucceeded(adInfo);
            interstitialListener.onAdClosed(adInfo);
        });
    }

    private static IronSourceError noFillError() {
        return new IronSourceError(509, "No ads to show");
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
