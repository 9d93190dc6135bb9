/*
 * Runs a scratch-card reward screen. onCreate binds the layout, loads an interstitial and a banner
 * for the configured ad network, and asks the server for the play limit and the prize range. When
 * the ScratchCard listener reports more than 80% scratched, revealPrize draws a prize between
 * Fun.minPrize and Fun.maxPrize, shows it, and then shows an interstitial. Displaying or closing
 * that ad calls requestSpin, which sends the prize to the server. A successful reply clears
 * prizeValue and updates the balance and limit, and startCooldown then locks the play button for
 * 15 seconds while timerRunning blocks leaving the screen. The static spinCount and the Fun prize
 * bounds are shared between these steps.
 */
package com.lanberia.horrorringcalling;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanberia.horrorringcalling.databinding.ActivityScratchBinding;
import com.lanberia.horrorringcalling.databinding.LayoutBannerBinding;
import com.lanberia.horrorringcalling.databinding.ToolbarBinding;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.lanberia.horrorringcalling.util.ScratchCard;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScratchActivity extends AppCompatActivity implements LevelPlayInterstitialListener {
    /**
     * One static generator serves every prize draw in revealPrize.
     */
    public static final Random random = new Random();
    /**
     * Holds the remaining play limit last returned by the server and is sent as a string with each
     * request. Because it is static, it keeps its value across instances of this activity for as
     * long as the process lives.
     */
    public static int spinCount = 0;
    public ActivityScratchBinding binding;
    public ProgressDialog progressDialog;
    /**
     * Set to this in onCreate. Callbacks use it for toasts, API clients and dialogs, so it must be
     * assigned before any of them run.
     */
    public ScratchActivity context;
    /**
     * Set by the Ad Manager load callback and cleared on load failure or after dismissal, so a
     * non-null value means a loaded ad that has not been dismissed yet.
     */
    public AdManagerInterstitialAd adxInterstitial;
    public Pref pref;
    /**
     * Holds the prize drawn by revealPrize and sent by requestSpin. Null means there is no unpaid
     * prize, and the play button uses this to choose between resetting the card and sending the
     * prize again.
     */
    public String prizeValue;
    /**
     * Built in onCreate. requestSpin and revealPrize both show it, so they depend on onCreate
     * having finished.
     */
    public AlertDialog loadingDialog;
    public InterstitialAd fbInterstitial;
    /**
     * True while the startCooldown timer is ticking, and onBackPressed refuses to leave while it
     * is set. requestSpin clears it on any server response.
     */
    public boolean timerRunning = false;
    /**
     * Created in onCreate only when the banner falls to IronSource. It is kept so
     * ScratchBannerListener can add it to the container and onDestroy can release it.
     */
    public IronSourceBannerLayout ironSourceBanner;

    // Shows a random prize once more than 80% of the card is scratched, then shows an interstitial
    public static void revealPrize(ScratchActivity activity, float percentageRevealed) {
        // The revealed amount is compared as a fraction, so 0.8 means 80%. Smaller values leave
        // the card untouched.
        if (percentageRevealed > 0.8) {
            activity.binding.scratchCard.setVisibility(View.INVISIBLE);
            int min = Fun.minPrize;
            int max = Fun.maxPrize;
            // Bounds are inclusive. With min 10 and max 50, nextInt(41) returns 0 to 40, and
            // adding 10 gives 10 to 50. If max is below min, the bound is zero or negative and
            // nextInt throws IllegalArgumentException.
            activity.prizeValue = String.valueOf(random.nextInt((max - min) + 1) + min);
            activity.binding.prizeText.setText(activity.prizeValue);
            activity.binding.prizeText.setVisibility(View.VISIBLE);

            // Const.config must already hold the configuration loaded by SplashActivity, or this
            // call fails.
            if (Const.config.getAdType().equals("fb")) {
                // For fb, only the show call happens here. The prize is sent by the
                // onInterstitialDisplayed listener set in loadInterstitial.
                if (activity.fbInterstitial != null) {
                    activity.fbInterstitial.show();
                }
            } else {
                if (Const.config.getAdType().equals("google_adx")) {
                    if (activity.adxInterstitial != null) {
                        activity.adxInterstitial.show(activity);
                        // The callback is attached right after show. Dismissal sends the prize and
                        // drops the used ad, so the next reveal finds no ad and takes the wait
                        // path below.
                        activity.adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                Log.d("ScratchActivity ", "Ad was clicked.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                activity.requestSpin();
                                Log.d("ScratchActivity ", "Ad dismissed fullscreen content.");
                                activity.adxInterstitial = null;
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d("ScratchActivity ", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("ScratchActivity ", "Ad showed fullscreen content.");
                            }
                        });
                        // Returning skips the IronSource fallback once an Ad Manager ad has been
                        // shown.
                        return;
                    }
                }

                // This point is reached for the ironsource type, or for fb and google_adx when no
                // ad object is loaded.
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial();
                } else {
                    // The dialog covers the wait while loadInterstitial starts a fresh load for
                    // the configured network. The timer below then checks every network again.
                    activity.loadingDialog.show();

                    activity.loadInterstitial();
                    // Gives the ad five seconds to load before trying again
                    new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            // The dialog is dismissed only if it is still showing, because other
                            // paths may already have closed it.
                            if (activity.loadingDialog.isShowing()) {
                                activity.loadingDialog.dismiss();
                            }

                            if (Const.config.getAdType().equals("fb")) {
                                if (activity.fbInterstitial != null) {
                                    activity.fbInterstitial.show();
                                }
                            } else {
                                if (Const.config.getAdType().equals("google_adx")) {
                                    if (activity.adxInterstitial != null) {
                                        // activity.context is the same object as activity once
                                        // onCreate has run.
                                        activity.adxInterstitial.show(activity.context);
                                        activity.adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdClicked() {

                                            }

                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                activity.requestSpin();
                                                Log.d("ScratchActivity ", "Ad dismissed fullscreen content.");
                                                activity.adxInterstitial = null;
                                            }

                                            @Override
                                            public void onAdImpression() {
                                                Log.d("ScratchActivity ", "Ad recorded an impression.");
                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                                Log.d("ScratchActivity ", "Ad showed fullscreen content.");
                                            }
                                        });
                                        return;
                                    }
                                }

                                // If no ad arrived within five seconds, the button is locked and
                                // another load is queued for the next try. prizeValue stays set,
                                // so pressing play after the cooldown calls requestSpin directly.
                                if (IronSource.isInterstitialReady()) {
                                    IronSource.showInterstitial();
                                } else {
                                    startCooldown(activity);
                                    activity.loadInterstitial();
                                    Toast.makeText(activity.context, "Try Again No Ads Available", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }.start();
                }
            }
        }
    }

    /**
     * Locks the play button for 15 seconds and shows the whole seconds left, then re-enables it as
     * Play Again. Each call starts its own independent timer.
     */
    public static void startCooldown(ScratchActivity activity) {
        new CountDownTimer(15_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 14,600 ms left shows 14.
                long seconds = millisUntilFinished / 1000;
                // The flag is set on every tick instead of once, so it is true from the first tick
                // until onFinish.
                activity.timerRunning = true;
                activity.binding.playButton.setVisibility(View.VISIBLE);
                activity.binding.playButton.setAlpha(1);
                activity.binding.playButton.setEnabled(false);
                activity.binding.playButton.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                activity.timerRunning = false;
                activity.binding.playButton.setText("Play Again");
                activity.binding.playButton.setEnabled(true);
                activity.binding.playButton.setAlpha(1);
            }
        }.start();
    }

    /**
     * Sends prizeValue with the type spinc, the current spinCount, and the saved user id and
     * token. The reply carries a status, the new balance, the new limit, and a message in data
     * that is shown in a toast.
     */
    public void requestSpin() {
        this.loadingDialog.show();
        ApiClient.getClient(this.context).create(ApiInterface.class).spin(Fun.buildRequest(this.context, this.prizeValue, "spinc", String.valueOf(spinCount), this.pref.getUserId(), this.pref.getToken())).enqueue(new Callback<SpinResponse>() {
            @Override
            public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
                // The cooldown flag is cleared on any HTTP response, successful or not.
                timerRunning = false;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                try {
                    // Status 1 means the server paid the prize. Any exception here, such as from a
                    // missing body, ends in the generic toast and a cooldown.
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        // The prize is paid, so the next play starts a new card rather than sending it again.
                        prizeValue = null;
                        pref.setBalance(response.body().getBalance());
                        // The local limit is replaced by the server's value rather than
                        // decremented.
                        spinCount = response.body().getLimit();
                        Toast.makeText(context, "+" + response.body().getData(), Toast.LENGTH_SHORT).show();
                        startCooldown(ScratchActivity.this);
                    } else {
                        // A refused prize leaves prizeValue set and starts no cooldown, so play is
                        // still enabled and sends the same prize again.
                        Toast.makeText(context, response.body().getData(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "something went wrong please try again", Toast.LENGTH_SHORT).show();
                    startCooldown(ScratchActivity.this);
                }
            }

            @Override
            public void onFailure(Call<SpinResponse> call, Throwable t) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // The prize is kept, so play sends it again once the cooldown ends.
                Toast.makeText(context, "something went wrong please try again", Toast.LENGTH_SHORT).show();
                startCooldown(ScratchActivity.this);
            }
        });
    }

    /**
     * Starts one interstitial load for the configured network. A null interstitial id loads
     * nothing, and any exception is swallowed so that onCreate carries on.
     */
    public void loadInterstitial() {
        if (Const.config.getInterstitialId() != null) {
            try {

                if (Const.config.getAdType().equals("ironsource")) {
                    // Registering this activity as listener makes its onAdClosed send the prize.
                    // Readiness is polled later with isInterstitialReady.
                    IronSource.setLevelPlayInterstitialListener(this);
                    IronSource.loadInterstitial();
                } else if (Const.config.getAdType().equals("google_adx")) {
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    AdManagerInterstitialAd.load(this, Const.config.getInterstitialId(), adRequest, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            // Storing the ad is what lets revealPrize show it. A failed load
                            // leaves the field null.
                            adxInterstitial = interstitialAd;
                            Log.i("ScratchActivity ", "onAdLoaded");

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d("ScratchActivity ", loadAdError.toString());
                            adxInterstitial = null;
                        }
                    });


                } else {
                    // Every ad type other than ironsource and google_adx lands here. Each call
                    // replaces any earlier fb ad object with a new one.
                    fbInterstitial = new InterstitialAd(context, Const.config.getInterstitialId());

                    // Create listeners for the Interstitial Ad
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        // For this network the prize is sent as soon as the ad is displayed, not
                        // when it is dismissed as with the other two.
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                            requestSpin();

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                        }

                        @Override
                        public void onError(Ad ad, com.facebook.ads.AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                            System.out.println("ad_clicked_in_ironsourec " + "YES");
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                            Log.d("TAG", "Interstitial ad impression logged!");
                        }
                    };

                    // The listener is attached through the load config, so it only applies to this
                    // load.
                    fbInterstitial.loadAd(
                            fbInterstitial
                                    .buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());

                }

            } catch (Exception ignored) {

            }
        }
    }

    /**
     * This method only logs. revealPrize checks readiness with isInterstitialReady instead.
     */
    @Override
    public void onAdReady(AdInfo adInfo) {
        System.out.println("ironsource_status " + "onAdReady");

    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
        System.out.println("ironsource_status " + "onAdLoadFailed " + ironSourceError.getErrorMessage());

    }

    @Override
    public void onAdOpened(AdInfo adInfo) {

    }

    @Override
    public void onAdShowSucceeded(AdInfo adInfo) {

    }

    @Override
    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        System.out.println("ironsource_status " + "onAdShowFailed " + adInfo);

    }

    @Override
    public void onAdClicked(AdInfo adInfo) {

    }

    /**
     * Closing an IronSource interstitial is what sends the revealed prize.
     */
    @Override
    public void onAdClosed(AdInfo adInfo) {
        requestSpin();

    }

    /**
     * Every menu item, including the home-as-up arrow, goes through the same back handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused during a cooldown, so the lock cannot be skipped by leaving and
        // reopening the screen.
        if (timerRunning) {
            Toast.makeText(context, "Wait for Timer end", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The IronSource banner is released only if onCreate created one.
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent. setContentView attaches it later, once every
        // required view has been found.
        View rootView = getLayoutInflater().inflate(R.layout.activity_scratch, null, false);

        // Look up the layout's views; the id of the first missing one is reported
        int missingId = R.id.banner;
        View bannerView = ViewBindings.findChildViewById(rootView, R.id.banner);
        if (bannerView != null) {
            LayoutBannerBinding bannerBinding = LayoutBannerBinding.bind(bannerView);
            missingId = R.id.prizeText;
            TextView prizeText = ViewBindings.findChildViewById(rootView, R.id.prizeText);
            if (prizeText != null) {
                missingId = R.id.scratch_frame;
                // scratch_frame is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById(rootView, R.id.scratch_frame) != null) {
                    missingId = R.id.playButton;
                    AppCompatButton playButton = ViewBindings.findChildViewById(rootView, R.id.playButton);
                    if (playButton != null) {
                        missingId = R.id.scratchCard;
                        ScratchCard scratchCard = ViewBindings.findChildViewById(rootView, R.id.scratchCard);
                        if (scratchCard != null) {
                            missingId = R.id.toolbar_layout;
                            View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar_layout);
                            if (toolbarView != null) {
                                // The toolbar is looked up inside toolbar_layout and reported at
                                // once, because the missingId path below only covers lookups in
                                // the root.
                                MaterialToolbar toolbar = ViewBindings.findChildViewById(toolbarView,
                                        R.id.toolbar);
                                if (toolbar == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(toolbarView.getResources()
                                                    .getResourceName(R.id.toolbar)));
                                }
                                ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar);
                                binding = new ActivityScratchBinding((RelativeLayout) rootView, bannerBinding,
                                        prizeText, playButton, scratchCard, toolbarBinding);

                                // The window is set up before the content view is attached.
                                Fun.setupWindow(this);

                                setContentView(binding.getRoot());


                                // context, pref and loadingDialog are assigned before anything
                                // that uses them. loadInterstitial's fb branch reads context, and
                                // requestSpin reads all three.
                                context = this;
                                pref = new Pref(this);
                                loadingDialog = Fun.createLoadingDialog(context);
                                binding.toolbar.toolbar.setTitle("Scratch Card");
                                setSupportActionBar(binding.toolbar.toolbar);
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                                progressDialog = new ProgressDialog(context);
                                progressDialog.setMessage("Loading ads..");
                                progressDialog.setCancelable(false);
                                // The first interstitial is requested at startup, so it can be
                                // ready by the time the card is revealed.
                                loadInterstitial();

                                // A null or empty banner id skips the banner. "fb" adds an AdView, "google_adx" fills the
                                // native ad view, and any other network loads an IronSource banner.
                                if (Const.config.getBannerId() != null && !Const.config.getBannerId().equals("")) {
                                    if (Const.config.getAdType().equals("fb")) {
                                        AdView adView = new AdView(context, Const.config.getBannerId(), AdSize.BANNER_HEIGHT_50);
                                        binding.banner.bannerContainer.addView(adView);
                                        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new ScratchAdListener(this)).build());
                                    } else if (Const.config.getAdType().equals("google_adx")) {
                                        new AdLoader.Builder(context, Const.config.getBannerId())
                                                .forNativeAd(nativeAd -> binding.banner.nativeTemplate.setNativeAd(nativeAd))
                                                .build().loadAd(new AdManagerAdRequest.Builder().build());
                                    } else {
                                        // The banner view is not added here. ScratchBannerListener
                                        // adds it to the container when it loads.
                                        ironSourceBanner = IronSource.createBanner(context, ISBannerSize.BANNER);
                                        ironSourceBanner.setLevelPlayBannerListener(new ScratchBannerListener(this));
                                        IronSource.loadBanner(ironSourceBanner);
                                    }
                                }

                                // The first request uses type scratchf with no prize. It fetches
                                // the limit and the prize range that revealPrize draws from, and a
                                // failed request leaves the earlier Fun values unchanged.
                                ApiClient.getClient(context).create(ApiInterface.class).spin(Fun.buildRequest(context, null, "scratchf", String.valueOf(spinCount), pref.getUserId(), pref.getToken())).enqueue(new Callback<SpinResponse>() {
                                    @Override
                                    public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
                                        // A successful response is assumed to carry a body.
                                        if (response.isSuccessful()) {
                                            SpinResponse spinResponse = response.body();
                                            spinCount = spinResponse.getLimit();
                                            Fun.minPrize = spinResponse.getMin();
                                            Fun.maxPrize = spinResponse.getMax();
                                            // A limit of 0 dims and disables the play button.
                                            if (spinResponse.getLimit() == 0) {
                                                binding.playButton.setAlpha(0.7f);
                                                binding.playButton.setEnabled(false);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<SpinResponse> call, Throwable t) {

                                    }
                                });


                                // Every progress report from the card goes to revealPrize, which
                                // acts only above 80%.
                                binding.scratchCard.setOnScratchListener(percentageRevealed -> {
                                    revealPrize(ScratchActivity.this, percentageRevealed);
                                });

                                // Play sends a revealed prize that is not paid yet; with no such prize it
                                // covers the card again for a new scratch.
                                binding.playButton.setOnClickListener(v -> {
                                    // requestSpin nulls prizeValue after a paid prize, so the next
                                    // press hides the old prize and covers the card again.
                                    if (prizeValue == null) {
                                        binding.prizeText.setVisibility(View.INVISIBLE);
                                        binding.scratchCard.reset();
                                        return;
                                    }
                                    requestSpin();
                                });
                                // Returning on success skips the error thrown below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup in the root failed. missingId then holds that view's
        // id, and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
