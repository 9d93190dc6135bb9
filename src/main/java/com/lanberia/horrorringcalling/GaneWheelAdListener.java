/*
 * Reacts on behalf of GaneActivity when the lucky wheel stops and when a native ad finishes
 * loading. onReachTarget turns the index that GaneClickListener stored in prizeValue into a prize
 * value. If Fun.clickTaskActive is set, it then shows the click-task dialog; otherwise, once the
 * activity's timer has finished, it disables play and shows an interstitial ad. onNativeAdLoaded
 * puts the loaded ad into the screen's native ad view.
 */
package com.lanberia.horrorringcalling;

import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lanberia.horrorringcalling.util.Fun;

public final class GaneWheelAdListener implements OnLuckyWheelReachTheTarget, NativeAd.OnNativeAdLoadedListener {
   public final GaneActivity activity;

    public GaneWheelAdListener(GaneActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onReachTarget() {
        // Any exception thrown in this handler is caught and dropped, so the wheel callback always
        // returns normally.
        try {
            // Replaces the wheel index in prizeValue with the value for that slot. An index with no
            // case keeps its old string.
            switch (activity.prizeValue) {
                case "1":
                    activity.prizeValue = "12";
                    break;
                case "2":
                    activity.prizeValue = "13";
                    break;
                case "3":
                    activity.prizeValue = "11";
                    break;
                // For example, an index of "4" becomes "14", while indexes "3", "5" and "9" all
                // become "11".
                case "4":
                    activity.prizeValue = "14";
                    break;
                case "5":
                    activity.prizeValue = "11";
                    break;
                case "6":
                    activity.prizeValue = "12";
                    break;
                case "7":
                    activity.prizeValue = "15";
                    break;
                case "8":
                    activity.prizeValue = "12";
                    break;
                case "9":
                    activity.prizeValue = "11";
                    break;
            }
            if (Fun.clickTaskActive) {
                activity.clickDialog.show();
                // The dialog's action button gets a new DialogDismissListener each time the wheel
                // stops, which replaces any earlier listener on that button.
                activity.clickBinding.actionButton.setOnClickListener(new DialogDismissListener(activity, 4, 1));
            } else {
                // When the click task is off and timerFinished is false, nothing happens after the
                // mapping.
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
