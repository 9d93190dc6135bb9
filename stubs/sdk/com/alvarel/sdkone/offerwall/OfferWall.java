// Stand-in for the offer wall SDK, which is not served here: only the members this app calls.
// init succeeds when the config has an app key and a user id, and launch shows and closes the
// wall at once; each event goes to the app's listener on the main looper. claimReward lets a test claim a reward as a user would on the wall.
package com.alvarel.sdkone.offerwall;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alvarel.sdkone.offerwall.models.OfferWallInitListener;
import com.alvarel.sdkone.offerwall.models.OfferWallListener;
import com.alvarel.sdkone.offerwall.models.errors.InitError;
import com.alvarel.sdkone.offerwall.models.Reward;

public class OfferWall {
    private static OfferWallListener offerWallListener;

    public static void init(OfferWallConfig config, OfferWallInitListener listener) {
        offerWallListener = null;
        if (config.key == null || config.key.isEmpty() || config.uniqueId == null || config.uniqueId.isEmpty()) {
            post(() -> listener.onInitFailed(new InitError("An app key and a unique user id are required")));
        } else {
            post(listener::onInitSuccess);
        }
    }

    /** Posts onOfferWallShowed, then onOfferWallClosed. */
    public static void launch(Activity activity, OfferWallListener listener) {
        offerWallListener = listener;
        post(() -> {
            listener.onOfferWallShowed();
            listener.onOfferWallClosed();
        });
    }

    /** For tests: posts onRewardClaimed to the listener of the last launch. */
    public static void claimReward() {
        OfferWallListener listener = offerWallListener;
        post(() -> listener.onRewardClaimed(new Reward()));
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
