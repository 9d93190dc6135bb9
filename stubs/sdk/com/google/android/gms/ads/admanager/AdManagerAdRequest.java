// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: an ad
// request with no targeting.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
