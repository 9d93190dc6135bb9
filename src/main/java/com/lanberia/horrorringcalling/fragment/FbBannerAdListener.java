package com.lanberia.horrorringcalling.fragment;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * The banner container is shown when the Facebook banner loads and hidden on error. Clicks and
 * impressions are ignored.
 */
class FbBannerAdListener implements AdListener {
	public final HomeFragment fragment;

	public FbBannerAdListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onAdClicked(Ad ad) {}

	public void onAdLoaded(Ad ad) {
		fragment.binding.layoutBanner.bannerContainer.setVisibility(View.VISIBLE);
	}

	public void onError(Ad ad, AdError adError) {
		fragment.binding.layoutBanner.bannerContainer.setVisibility(View.GONE);
	}

	public void onLoggingImpression(Ad ad) {}
}
