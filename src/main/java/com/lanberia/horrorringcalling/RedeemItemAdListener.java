/*
 * Bridges two callbacks for RedeemActivity. Item clicks from its list are passed unchanged to the
 * activity's onItemClick, and a loaded native ad is placed into the banner's native template view.
 */
package com.lanberia.horrorringcalling;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.lanberia.horrorringcalling.util.OnItemClickListener;

public final class RedeemItemAdListener implements OnItemClickListener, NativeAd.OnNativeAdLoadedListener {
   public final RedeemActivity activity;

    public RedeemItemAdListener(RedeemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        activity.onItemClick(view, position);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.binding.banner.nativeTemplate.setNativeAd(nativeAd);
    }
}
