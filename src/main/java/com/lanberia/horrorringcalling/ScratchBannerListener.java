package com.lanberia.horrorringcalling;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * The scratch screen's IronSource banner listener: a loaded banner goes into the banner container.
 */
class ScratchBannerListener implements LevelPlayBannerListener {
    public final ScratchActivity activity;

    public ScratchBannerListener(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
        // onAdLoaded can fire more than once, and a view with a parent cannot be added again.
        activity.binding.banner.bannerContainer.removeAllViews();
        activity.binding.banner.bannerContainer.addView(activity.ironSourceBanner);
    }

    @Override
    public void onAdLoadFailed(IronSourceError error) {

    }

    @Override
    public void onAdClicked(AdInfo adInfo) {

    }

    @Override
    public void onAdScreenPresented(AdInfo adInfo) {

    }

    @Override
    public void onAdScreenDismissed(AdInfo adInfo) {

    }

    @Override
    public void onAdLeftApplication(AdInfo adInfo) {

    }
}
