/*
 * Builds the wallpaper detail screen from a banner ad, the app name as title, the bundled
 * wallpaper image loaded with Glide, and back and action buttons handled by
 * WallpaperDetailClickListener with codes 0 and 1. The ad type picks the provider: Facebook for
 * "fb" with a non-null banner id, a Google Ad Manager adaptive banner for "google_adx", and
 * IronSource for anything else, including "fb" with a null id. Only the IronSource layout is kept
 * in a field, and onBackPressed destroys it when the type is "ironsource".
 */
package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lanberia.horrorringcalling.databinding.ActivityWallpaperDetailBinding;
import com.lanberia.horrorringcalling.util.Const;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * Shows a wallpaper image with back and action buttons and a banner ad chosen by
 * Const.config.getAdType().
 */
public class WallpaperDetailActivity extends AppCompatActivity {

    public ActivityWallpaperDetailBinding binding;
    public WallpaperDetailActivity activity;
    /**
     * Set only when the IronSource branch runs; stays null otherwise, which onBackPressed checks.
     */
    public IronSourceBannerLayout bannerLayout;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(Const.config.getAdType().equals("ironsource"))
        {
            if ( bannerLayout!= null ) {
                binding.banner.setVisibility(View.GONE);
                IronSource.destroyBanner(bannerLayout);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = WallpaperDetailActivity.this;


        // The null check on the banner id applies only to the Facebook branch; the other two
        // branches pass the id on unchecked.
        if(Const.config.getAdType().equals("fb") && Const.config.getBannerId()!=null) {
                final AdView adView = new AdView(activity, Const.config.getBannerId(), AdSize.BANNER_HEIGHT_50);
                binding.banner.addView(adView);
                // The listener only toggles the banner container, hiding it on error and showing
                // it on load.
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        binding.banner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        binding.banner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
                adView.loadAd(loadAdConfig);
        }else if(Const.config.getAdType().equals("google_adx"))
        {
            AdManagerAdView mAdView = new AdManagerAdView(this);
            // getAdSize runs during onCreate, before layout, so the banner width it reads is 0 and
            // it falls back to the screen width.
            mAdView.setAdSizes(getAdSize());
            mAdView.setAdUnitId(Const.config.getBannerId());
            // Clearing first makes the Ad Manager view the container's only child.
            binding.banner.removeAllViews();
            binding.banner.addView(mAdView);
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        else {
            // Create a Banner
            bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);


// Set the banner's listener
            bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                @Override
                public void onAdLoaded(AdInfo adInfo) {
                    // Removing first lets a repeated onAdLoaded re-add the same layout without the
                    // already-has-a-parent exception.
                    binding.banner.removeAllViews();
                    binding.banner.addView(bannerLayout);
                }

                @Override
                public void onAdLoadFailed(IronSourceError ironSourceError) {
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
            });


// Load the banner
            IronSource.loadBanner(bannerLayout);
        }
        binding.toolbar.setText(getString(R.string.app_name));

        binding.back.setOnClickListener(new WallpaperDetailClickListener(this, 0));

        // Always loads the bundled R.drawable.wallpaper resource into the image view.
        Glide.with(activity).load(R.drawable.wallpaper).into(binding.image);

        binding.actionButton.setOnClickListener(new WallpaperDetailClickListener(this, 1));
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, with a dp width equal
     * to the banner's pixel width, or the screen width when it is unmeasured, divided by density;
     * for example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = binding.banner.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
