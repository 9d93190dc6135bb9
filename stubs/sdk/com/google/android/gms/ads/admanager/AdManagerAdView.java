// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: a banner
// view; this app registers no listener on it, so a load tells no one.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public final class AdManagerAdView extends FrameLayout {
    private AdSize[] adSizes;
    private String adUnitId;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdManagerAdRequest adManagerAdRequest) {
    }
}
