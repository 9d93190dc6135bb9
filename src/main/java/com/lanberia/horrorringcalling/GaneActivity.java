package com.lanberia.horrorringcalling;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.WheelItem;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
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
import com.lanberia.horrorringcalling.databinding.ActivityGameBinding;
import com.lanberia.horrorringcalling.databinding.LayoutClickBinding;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wheel-spin screen. Each spin is settled by a server call, and a successful call starts a
 * countdown that blocks both the play and back buttons. Interstitials come from the network named
 * by Const.config.getAdType().
 */
public class GaneActivity extends AppCompatActivity implements LevelPlayInterstitialListener {
    public CountDownTimer countdownTimer;
    public CountDownTimer adTimer;
    public GaneActivity context;
    public ActivityGameBinding binding;
    public AlertDialog loadingDialog;
    public AlertDialog clickDialog;
    public LayoutClickBinding clickBinding;
    public IronSourceBannerLayout ironSourceBanner;
    public static final int ZERO = 0;
    public Pref pref;
    // countdown length in seconds after each spin
    public int countdownSeconds;
    public String prizeValue;

    /**
     * Counts fetchSpin responses that threw while being handled. It is reset to 0 only on a
     * status-1 response, so after one immediate retry the second failure gives up.
     */
    public int failCount = 0;

    /**
     * False only while a countdown is ticking; onBackPressed refuses to leave while it is false.
     */
    public boolean timerFinished = true;
    /**
     * Set by the 20-second timer in startAdTimer, and by the IronSource click path's own 30-second
     * timer.
     */
    public boolean adTimeExpired = false;

    public InterstitialAd fbInterstitial;
    public AdManagerInterstitialAd adManagerAd;
    public LuckyWheel wheel;
    public final ArrayList<WheelItem> wheelItems = new ArrayList<>();

    /**
     * Static so that callbacks and listeners holding the activity can restore the label, the
     * enabled state and full opacity in one call.
     */
    public static void resetPlayButton(GaneActivity activity) {
        activity.binding.playText.setText("Play");
        activity.binding.playButton.setEnabled(true);
        activity.binding.playButton.setAlpha(1f);
    }

    @Override
    public final void onBackPressed() {

        // Leaving is blocked during a countdown. If the check itself throws, the screen still
        // closes normally rather than trapping the user.
        try {
            if (!timerFinished) {
                Toast.makeText(context, "Wait for Time End", Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflate(getLayoutInflater());
        Fun.setupWindow(this);
        setContentView(binding.getRoot());
        context = this;

        pref = new Pref(context);
        loadingDialog = Fun.createLoadingDialog(context);

        // Every successful spin response starts a countdown of this many seconds.
        countdownSeconds = 3;

        wheel= binding.luckyWheel;

        // Eight slices in alternating colours. The labels are display text and may repeat: "12"
        // appears three times and "11" twice.
        wheelItems.add(new WheelItem(getColor(R.color.lightBlue), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "12"));
        wheelItems.add(new WheelItem(getColor(R.color.colorPrimary), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "13"));
        wheelItems.add(new WheelItem(getColor(R.color.lightBlue), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "11"));
        wheelItems.add(new WheelItem(getColor(R.color.colorPrimary), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "14"));
        wheelItems.add(new WheelItem(getColor(R.color.lightBlue), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "11"));
        wheelItems.add(new WheelItem(getColor(R.color.colorPrimary), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "12"));
        wheelItems.add(new WheelItem(getColor(R.color.lightBlue), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "15"));
        wheelItems.add(new WheelItem(getColor(R.color.colorPrimary), BitmapFactory.decodeResource(getResources(), R.drawable.baseline_monetization_on_24), "12"));

        wheel.addWheelItems(wheelItems);

        clickBinding = LayoutClickBinding.inflate(getLayoutInflater());
        clickDialog = Fun.createClickDialog(context, clickBinding);

        // banner ad
        if (Const.config.isGameBanner()) {
            if (Const.config.getAdType().equals("fb")) {
                AdView adView = new AdView(context, Const.config.getBannerId(), AdSize.BANNER_HEIGHT_50);
                binding.bannerContainer.addView(adView);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        binding.bannerContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        binding.bannerContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
                adView.loadAd(loadAdConfig);

            } else if (Const.config.getAdType().equals("google_adx")) {
                AdLoader adLoader = new AdLoader.Builder(context, Const.config.getBannerId())
                        .forNativeAd(new GaneWheelAdListener(this))
                        .withAdListener(new com.google.android.gms.ads.AdListener() {
                            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                binding.nativeTemplate.setVisibility(View.GONE);
                            }

                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            public void onAdLoaded() {
                                super.onAdLoaded();
                                binding.nativeTemplate.setVisibility(View.VISIBLE);
                            }
                        })
                        .build();
                adLoader.loadAd(new AdManagerAdRequest.Builder().build());
            } else {
                ironSourceBanner = IronSource.createBanner(context, ISBannerSize.BANNER);
                ironSourceBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        // A view can have only one parent, so the container is cleared first.
                        // Otherwise a second onAdLoaded would re-add the same banner and fail.
                        binding.bannerContainer.removeAllViews();
                        binding.bannerContainer.addView(ironSourceBanner);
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
                // Load your ad here
                IronSource.loadBanner(ironSourceBanner);
            }
        }

        // Initial "gamef" call with no prize. It syncs balance, limit and spinClick and
        // starts the countdown. A rejected response only shows its message, and a network failure
        // is ignored.
        ApiInterface apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        Call<SpinResponse> call = apiInterface.playGame(Fun.buildRequest(context, null, "gamef", String.valueOf(Fun.spinLimit), pref.getUserId(), pref.getToken()));
        call.enqueue(new Callback<SpinResponse>() {
            @Override
            public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
                dismissLoading();
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    pref.setBalance(response.body().getBalance());
                    Fun.spinLimit = response.body().getLimit();
                    Fun.spinClick = response.body().isSpinClick();
                    Fun.clickTaskActive = Fun.spinClick;
                    startCountdown(countdownSeconds);
                    binding.limitText.setText("" + response.body().getLimit());
                } else if (response.body() != null) {
                    Toast.makeText(context, "" + response.body().getData(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SpinResponse> call, Throwable t) {

            }
        });

        // Preloaded here so an interstitial can be ready before the first play press.
        loadInterstitialAd();

        binding.playButton.setOnClickListener(new GaneClickListener(this,0));

        wheel.setLuckyWheelReachTheTarget(new GaneWheelAdListener(this));

        binding.adTaskButton.setOnClickListener(new GaneClickListener(this,1));

        binding.back.setOnClickListener(new GaneClickListener(this,2));
    }

    /**
     * Runs only when Fun.spinClick is set. It marks the ad as clicked, and after 20 s (20000 ms
     * with 1 s ticks) it sets adTimeExpired. An exception leaves adTimeExpired false.
     */
    public final void startAdTimer() {
        try {
            if (Fun.spinClick) {
                Fun.adClicked = true;
                adTimer = new CountDownTimer(20000, 1000) {
                    @Override
                    public void onTick(long l) {
                        long finishesInSec = l / 1000;
                        System.out.println("ads_timer_" + finishesInSec);
                    }

                    @Override
                    public void onFinish() {
                        adTimeExpired = true;
                    }
                };
                adTimer.start();
            }
        } catch (Exception e) {
            adTimeExpired = false;
        }

    }

    /**
     * Spin request ("gamec") tied to prizeValue and the current limit. Any exception inside
     * onResponse counts as a failure, including a null body, which throws on getData(). A network
     * failure resets the play button without retrying.
     */
    public final void fetchSpin() {
        loadingDialog.show();
        ApiInterface apiInterface = ApiClient.getClient(context).create(ApiInterface.class);
        Call<SpinResponse> call = apiInterface.playGame(Fun.buildRequest(context, prizeValue, "gamec", String.valueOf(Fun.spinLimit), pref.getUserId(), pref.getToken()));
        call.enqueue(new Callback<SpinResponse>() {
            @Override
            public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
                dismissLoading();
                try {

                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        failCount = 0;
                        pref.setBalance(response.body().getBalance());
                        Fun.spinLimit = response.body().getLimit();
                        Fun.spinClick = response.body().isSpinClick();
                        Fun.clickTaskActive = Fun.spinClick;
                        Toast.makeText(context, response.body().getData(), Toast.LENGTH_SHORT).show();
                        startCountdown(countdownSeconds);
                    } else {
                        Toast.makeText(context, response.body().getData(), Toast.LENGTH_SHORT).show();
                    }
                    // Runs for both accepted and rejected responses, so the shown limit always
                    // follows the last server reply.
                    binding.limitText.setText("" + response.body().getLimit());
                } catch (Exception e) {

                    // Only the first failure in a row retries, so a response that keeps throwing
                    // causes at most two requests.
                    failCount++;

                    if (failCount == 1) {
                        fetchSpin();
                    } else {
                        resetPlayButton(GaneActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<SpinResponse> call, Throwable t) {

                dismissLoading();

                resetPlayButton(GaneActivity.this);
            }
        });
    }


    @Override
    public final void onResume() {

        // "count" is written on every tick and zeroed at finish. A new instance with no timer
        // therefore resumes the remaining seconds, e.g. 2 left when the activity was recreated.
        if (countdownTimer == null && pref.sharedPreferences.getInt("count", 0) > 0) {
            startCountdown(pref.sharedPreferences.getInt("count", 0));
        }

        // While spinClick is set the ad task is shown and play stays disabled, even after a
        // countdown has reset the button.
        if (Fun.spinClick) {
            binding.adTaskButton.setVisibility(View.VISIBLE);
            disablePlayButton();
        }

        // A pending ad task with no click recorded and no expired timer drops any running ad
        // timer, so it must be clicked again.
        if (Fun.spinClick && !Fun.adClicked && !adTimeExpired) {
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
            Toast.makeText(context, "Not Completed", Toast.LENGTH_SHORT).show();
        }

        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // The timers and the IronSource banner end with the screen. A recreated screen restarts
        // the countdown from the stored "count" in onResume.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (ironSourceBanner != null) {
            IronSource.destroyBanner(ironSourceBanner);
        }
        super.onDestroy();
    }

    public final void disablePlayButton() {
        binding.playButton.setEnabled(false);
        binding.playButton.setAlpha(0.7f);
    }

    public final void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }


    /**
     * "ironsource" registers this activity as the interstitial listener. "google_adx" keeps the
     * loaded ad in adManagerAd, which is cleared on failure. Every other value, "fb" included,
     * builds an fb interstitial.
     */
    public final void loadInterstitialAd() {

        if (Const.config.getAdType().equals("ironsource")) {
            IronSource.setLevelPlayInterstitialListener(this);
            IronSource.loadInterstitial();
        } else if (Const.config.getAdType().equals("google_adx")) {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

            AdManagerInterstitialAd.load(this, Const.config.getInterstitialId(), adRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                            adManagerAd = interstitialAd;
                            Log.i("GaneActivity ", "onAdLoaded");


                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d("GaneActivity ", loadAdError.toString());
                            adManagerAd = null;
                        }
                    });
        } else {
            fbInterstitial = new InterstitialAd(context, Const.config.getInterstitialId());

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // For fb the spin is fetched as soon as the ad is displayed, not when it is
                    // dismissed. It is skipped while spinClick is set.
                    if (!(Fun.spinClick)) fetchSpin();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                    System.out.println("ad_clicked_in_ironsourec YES");
                    startAdTimer();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            };

            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
            fbInterstitial.loadAd(loadAdConfig);
        }

    }


    @Override
    public final void onAdReady(AdInfo adInfo) {
        System.out.println("ironsource_status onAdReady");
    }

    @Override
    public final void onAdLoadFailed(IronSourceError ironSourceError) {
        System.out.println("ironsource_status onAdLoadFailed " + ironSourceError.getErrorMessage());
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {

    }

    @Override
    public final void onAdShowSucceeded(AdInfo adInfo) {

    }

    @Override
    public final void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        System.out.println("ironsource_status onAdShowFailed " + adInfo);
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {
        System.out.println("ad_clicked_in_ironsourec YES");
        if (Fun.spinClick) {
            Fun.adClicked = true;
            // The IronSource click window is 30 s, against 20 s in startAdTimer. On finish it
            // nulls adTimer so onResume has nothing to cancel.
            adTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long l) {
                    long finishesInSec = l / 1000;
                    System.out.println("ads_timer_" + finishesInSec);
                }

                @Override
                public void onFinish() {
                    adTimeExpired = true;
                    adTimer = null;
                }
            };
            adTimer.start();
        }

    }

    @Override
    public final void onAdClosed(AdInfo adInfo) {
        // An IronSource close triggers the spin unless Const.clickMode is set.
        if (!Const.clickMode) {
            fetchSpin();
        }
    }

    /**
     * Shows a ready ad if there is one. Otherwise it shows the loading dialog, reloads, waits 5 s
     * and tries once more. If still nothing is ready, it re-enables play and asks the user to
     * retry.
     */
    public final void showInterstitialAd() {
        if (Const.config.getAdType().equals("fb") && fbInterstitial != null) {
            fbInterstitial.show();
        } else if (Const.config.getAdType().equals("google_adx") && adManagerAd != null) {
            adManagerAd.show(this);
            // A loaded interstitial can be shown only once, so adManagerAd is cleared on
            // dismissal. A later show needs a fresh load first.
            adManagerAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    startAdTimer();
                    Log.d("GaneActivity ", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    if (!(Fun.spinClick)) fetchSpin();
                    Log.d("GaneActivity ", "Ad dismissed fullscreen content.");
                    adManagerAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("GaneActivity ", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("GaneActivity ", "Ad showed fullscreen content.");
                }
            });
        } else {
            // This branch is also reached for "fb" or "google_adx" when their ad is still null. It
            // then falls back to the IronSource readiness check.
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            } else {
                loadingDialog.show();
                loadInterstitialAd();
                // Ticks are unused; only the 5-second wait for the reload matters.
                new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        if (Const.config.getAdType().equals("fb")) {
                            if (fbInterstitial != null) {
                                fbInterstitial.show();
                            }
                        } else if (Const.config.getAdType().equals("google_adx") && adManagerAd != null) {

                            adManagerAd.show(context);
                            adManagerAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdClicked() {
                                    // Called when a click is recorded for an ad.
                                    startAdTimer();
                                    Log.d("GaneActivity ", "Ad was clicked.");
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when ad is dismissed.
                                    if (!(Fun.spinClick)) fetchSpin();
                                    Log.d("GaneActivity ", "Ad dismissed fullscreen content.");
                                    adManagerAd = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    // Called when an impression is recorded for an ad.
                                    Log.d("GaneActivity ", "Ad recorded an impression.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
                                    Log.d("GaneActivity ", "Ad showed fullscreen content.");
                                }
                            });

                        } else {
                            if (IronSource.isInterstitialReady()) {
                                IronSource.showInterstitial();
                            } else {
                                // Another load is started so the next press has a chance of
                                // finding an ad ready.
                                loadInterstitialAd();
                                resetPlayButton(GaneActivity.this);
                                Toast.makeText(context, "Try Again No Ads Available", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * The length is seconds * 1000 with 1 s ticks, e.g. 3 gives 3000 ms. The remaining time is
     * floored, so 2999 ms shows and stores 2.
     */
    public final void startCountdown(int seconds) {
        // A countdown already running is cancelled, so only one timer writes the label and "count".
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Convert seconds to milliseconds for CountDownTimer
        countdownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                // Persisted so onResume can restart the countdown after the activity is recreated.
                pref.putInt(secondsRemaining, "count");
                // Update the button text with the remaining time
                binding.playText.setText("Time remaining : " + secondsRemaining);
                // Disabled the button while the countdown is in progress
                disablePlayButton();
                // Set on the first tick rather than at start, because a new timer can be created
                // from several callbacks.
                timerFinished = false;
            }

            @Override
            public void onFinish() {
                // Reset and enable the button when the countdown finishes
                pref.putInt(ZERO, "count");
                binding.playText.setText("Play");
                // The next interstitial is loaded as each countdown ends, so the next spin starts
                // with a fresh ad.
                loadInterstitialAd();
                timerFinished = true;
                resetPlayButton(GaneActivity.this);
            }
        };
        countdownTimer.start(); // Start the timer
    }

}
