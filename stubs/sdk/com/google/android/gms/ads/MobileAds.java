// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: only the
// members this app calls. Ads load, show and close at once, and tell the app's listeners on the
// main looper, as the real SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Set by a test to make no ad available: every load then fails with a no-fill error. */
    public static boolean noFill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
