/*
 * Initializes the analytics library, OneSignal push messaging and the Google Mobile Ads SDK when
 * the application starts, before any activity runs, reading the analytics and OneSignal IDs from
 * string resources.
 */
package com.lanberia.horrorringcalling;

import android.app.Application;

import com.alvarel.caterpillar.analytics.AnalyticsManager;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

public class App extends Application {

    public static final int mode = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsManager.Initializer.initialize(this, getString(R.string.analytics_app_id));

        // OneSignal Initialization
        OneSignal.initWithContext(this);

        OneSignal.setAppId(getString(R.string.onesignal_app_id));

        MobileAds.initialize(this, new AdInitListener());
    }
}
