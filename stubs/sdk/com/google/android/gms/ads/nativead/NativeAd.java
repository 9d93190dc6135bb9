// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: a loaded
// native ad; this app only hands it to NativeAdView.setNativeAd.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
