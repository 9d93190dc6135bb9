// Stand-in for the ironSource mediation SDK, which is not served here: the banner size constant
// this app passes to IronSource.createBanner.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
