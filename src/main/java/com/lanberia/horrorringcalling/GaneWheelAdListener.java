package com.lanberia.horrorringcalling;

import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lanberia.horrorringcalling.util.Fun;

/**
 * Handles two callbacks for the spin screen: the wheel stopping on its target, and a native ad
 * finishing loading.
 */
public final class GaneWheelAdListener implements OnLuckyWheelReachTheTarget, NativeAd.OnNativeAdLoadedListener {
   public final GaneActivity activity;

    public GaneWheelAdListener(GaneActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onReachTarget() {
        try {
            // Replaces the wheel index in sessionId with the value for that slot. An index with no
            // case keeps its old string.
            switch (activity.sessionId) {
                case "1":
                    activity.sessionId = "12";
                    break;
                case "2":
                    activity.sessionId = "13";
                    break;
                case "3":
                    activity.sessionId = "11";
                    break;
                case "4":
                    activity.sessionId = "14";
                    break;
                case "5":
                    activity.sessionId = "11";
                    break;
                case "6":
                    activity.sessionId = "12";
                    break;
                case "7":
                    activity.sessionId = "15";
                    break;
                case "8":
                    activity.sessionId = "12";
                    break;
                case "9":
                    activity.sessionId = "11";
                    break;
            }
            // While a click task is active, the task dialog is shown instead of the ad. Its button
            // is given a new listener each time this runs.
            if (Fun.clickTaskActive) {
                activity.clickDialog.show();
                activity.clickBinding.actionButton.setOnClickListener(new DialogDismissListener(activity, 4, 1));
            } else {
                // The interstitial is shown only after the timer has finished.
                if (activity.timerFinished) {
                    activity.disablePlayButton();
                    activity.showInterstitialAd();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.binding.nativeAdView.setNativeAd(nativeAd);
    }
}
