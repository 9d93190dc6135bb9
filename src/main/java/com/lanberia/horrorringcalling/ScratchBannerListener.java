package com.lanberia.horrorringcalling;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

class ScratchBannerListener implements LevelPlayBannerListener {
    @Override
    public void onAdLoaded(AdInfo adInfo) {
        throw null;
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
