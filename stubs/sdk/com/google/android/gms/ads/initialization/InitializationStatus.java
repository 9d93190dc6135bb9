// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: the
// status MobileAds.initialize reports; this app does not read it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
