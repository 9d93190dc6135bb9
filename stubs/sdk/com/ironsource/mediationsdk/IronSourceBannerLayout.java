// Stand-in for the ironSource mediation SDK, which is not served here: the banner view that
// IronSource.createBanner makes; it shows nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private LevelPlayBannerListener levelPlayBannerListener;
    boolean destroyed;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        levelPlayBannerListener = listener;
    }

    LevelPlayBannerListener getLevelPlayBannerListener() {
        return levelPlayBannerListener;
    }
}
