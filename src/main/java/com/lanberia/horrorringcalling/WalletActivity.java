/*
 * Builds the wallet screen from three parts: an optional ad slot, the balance read from
 * preferences, and a two-page ViewPager of history fragments linked to a TabLayout. When
 * Const.config enables the history banner, the ad type string picks the provider, and any type
 * other than "fb" or "google_adx" falls through to the IronSource banner. The Facebook view and
 * the IronSource layout are kept in fields so onBackPressed and onDestroy can release them.
 * onResume re-reads the balance so the shown value follows the stored one.
 */
package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.material.tabs.TabLayout;
import com.lanberia.horrorringcalling.adapter.ViewpagerAdapter;
import com.lanberia.horrorringcalling.databinding.ActivityWalletBinding;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.util.Objects;

/**
 * Shows the stored wallet balance and two tabs (transactions, redeems), with an optional banner ad
 * chosen by Const.config.getAdType().
 */
public class WalletActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate; its banner include holds both the container used for banner views and
     * the native template.
     */
    public ActivityWalletBinding binding;
    public Pref pref;
    /**
     * Same object as this, set in onCreate and used as the Context for ads and preferences.
     */
    public WalletActivity activity;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ViewpagerAdapter pagerAdapter;

    /**
     * Assigned only in the IronSource branch and null otherwise, which the back and destroy paths
     * check before destroying it.
     */
    public IronSourceBannerLayout bannerLayout;
    /**
     * Assigned only in the Facebook branch so onDestroy can destroy it.
     */
    public AdView adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        Fun.setupWindow(this);
        setContentView(binding.getRoot());
        activity = WalletActivity.this;
        pref = new Pref(activity);

        // With this flag off no ad is created, and adView and bannerLayout stay null.
        if (Const.config.isHistoryBanner()) {
            if (Const.config.getAdType().equals("fb")) {
                final AdView adView = new AdView(activity, Const.config.getBannerId(), AdSize.BANNER_HEIGHT_50);
                this.adView = adView;
                // The view is added before loading; the listener below only toggles the container,
                // hiding it on error and showing it on load.
                binding.banner.bannerContainer.addView(adView);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        binding.banner.bannerContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        binding.banner.bannerContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                AdView.AdViewLoadConfig   loadAdConfig = adView.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
                adView.loadAd(loadAdConfig);
            } else     if (Const.config.getAdType().equals("google_adx")) {

                        // This branch requests a native ad with the banner id and shows it in the
                        // native template, not the banner container; the template is hidden if
                        // loading fails.
                        AdLoader adLoader = new AdLoader.Builder(this, Const.config.getBannerId())
                                .forNativeAd(nativeAd -> {
                                    binding.banner.nativeTemplate.setNativeAd(nativeAd);
                                })
                                .withAdListener(new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        super.onAdFailedToLoad(loadAdError);
                                        binding.banner.nativeTemplate.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        binding.banner.nativeTemplate.setVisibility(View.VISIBLE);
                                    }
                                })
                                .build();
                        adLoader.loadAd(new AdManagerAdRequest.Builder().build());

            } else {

                // The layout is attached to the container only in onAdLoaded, so a failed load
                // leaves it detached.
                bannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);

                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        // Removing first lets a repeated onAdLoaded re-add the same layout, since
                        // adding a view that already has this parent would throw.
                        binding.banner.bannerContainer.removeAllViews();
                        binding.banner.bannerContainer.addView(bannerLayout);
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
                IronSource.loadBanner(bannerLayout);

            }
        }

        binding.back.setOnClickListener(new WalletClickListener(this, 0));
        // Shows the int stored under "walletbal", or 0 when the key is absent.
        binding.balance.setText(String.valueOf(pref.sharedPreferences.getInt("walletbal",0)));
        // init tabs
        viewPager = binding.viewPager;
        tabLayout = binding.tabLayout;
        // tabs

        pagerAdapter = new ViewpagerAdapter(getSupportFragmentManager());
        // The "test" titles are only temporary; the setText calls after setupWithViewPager replace
        // them.
        pagerAdapter.addFragment(new HistoryFragment(), "test");
        pagerAdapter.addFragment(new RedeemHistoryFragment(), "test");
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of one keeps both fragments alive whichever tab is showing.
        viewPager.setOffscreenPageLimit(1);

        // setupWithViewPager rebuilds the tabs from the adapter, so the tab texts must be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);
        // requireNonNull throws if the adapter yields fewer than two tabs.
        Objects.requireNonNull(tabLayout.getTabAt(0)).setText("Transactions");
        Objects.requireNonNull(tabLayout.getTabAt(1)).setText("Redeems");
        binding.animationView.setOnClickListener(new WalletClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the "ironsource" type is released here, so other types that fell through to the
        // IronSource branch keep their banner until onDestroy.
        if(Const.config.getAdType().equals("ironsource"))
        {
            if ( bannerLayout!= null ) {
                binding.banner.bannerContainer.setVisibility(View.GONE);
                IronSource.destroyBanner(bannerLayout);
            }
        }
    }

    @Override
    public void onResume() {
        try {
            // Any exception is swallowed, leaving the previously shown balance in place.
            binding.balance.setText(String.valueOf(pref.sharedPreferences.getInt("walletbal",0)));
        }catch (Exception ignored){}
        super.onResume();
    }

    /**
     * Destroys the banner ad views however the screen ends, not only on back press.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        super.onDestroy();
    }

}
