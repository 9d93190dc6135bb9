package com.lanberia.horrorringcalling.fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * The banner container is shown (0, VISIBLE) when the Facebook banner loads and hidden (8, GONE)
 * on error. Clicks and impressions are ignored.
 */
class FbBannerAdListener implements AdListener {
	public final HomeFragment fragment;

	public FbBannerAdListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onAdClicked(Ad ad) {}

	public void onAdLoaded(Ad ad) {
		fragment.binding.layoutBanner.bannerContainer.setVisibility(0);
	}

	public void onError(Ad ad, AdError adError) {
		fragment.binding.layoutBanner.bannerContainer.setVisibility(8);
	}

	public void onLoggingImpression(Ad ad) {}
}
