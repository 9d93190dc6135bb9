/*
 * Lets the user type a promo code, posts it with the user and device ids stored in Pref, and shows
 * the server's verdict in a result dialog with a looping win or cry animation, storing the new
 * balance on success. Alongside this, onCreate reads the ad type and unit ids from Const.config to
 * load one banner and one interstitial from the chosen network, keeping the loaded ad objects in
 * fields. showInterstitial later reads those fields to pick what to show, both on back press and
 * when the promo response arrives. Closing the result dialog finishes the activity, so each visit
 * ends after one answered submission.
 */
package com.lanberia.horrorringcalling;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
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
import com.lanberia.horrorringcalling.databinding.ActivityPromoCodeBinding;
import com.lanberia.horrorringcalling.modal.SpinResponse;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoCodeActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used as the Context for ad constructors, dialogs and the toasts
     * raised from PromoCodeCallback.
     */
    public PromoCodeActivity activity;
    public ActivityPromoCodeBinding binding;
    /**
     * Both dialogs are built once in onCreate. The loading dialog is shown on submit and dismissed
     * by either Retrofit callback, while showResult reuses the result dialog.
     */
    public AlertDialog loadingDialog, resultDialog;
    public Pref pref;

    /**
     * Each ad field is set only when its network is chosen in onCreate and stays null otherwise;
     * showInterstitial and onDestroy test for null before using them.
     */
    public InterstitialAd fbInterstitialAd;
    public AdManagerInterstitialAd adManagerInterstitialAd;
    public IronSourceBannerLayout ironSourceBannerLayout;


    /**
     * The dialog is shown before its views are looked up, and its layout must contain messageTV,
     * detailTV, lottie and close. Only the detail text is recoloured; the message text keeps its
     * layout colour.
     */
    public final void showResult(String message, String detail, boolean success) {
        resultDialog.show();
        TextView messageTV = resultDialog.findViewById(R.id.messageTV);
        TextView detailTV = resultDialog.findViewById(R.id.detailTV);
        messageTV.setText(message);
        detailTV.setText(detail);

        LottieAnimationView lottie = resultDialog.findViewById(R.id.lottie);

        int customColor = Color.parseColor("#2ABF88");
        int red = Color.parseColor("#ff0000");
        // Both branches set the same assets folder and looping; they differ only in the colour and
        // in the raw animation, won or cry.
        if (success) {
            detailTV.setTextColor(customColor);
            lottie.setImageAssetsFolder("raw/");
            lottie.setAnimation(R.raw.won);
            lottie.playAnimation();
            lottie.loop(true);
        } else {
            detailTV.setTextColor(red);
            lottie.setImageAssetsFolder("raw/");
            lottie.setAnimation(R.raw.cry);
            lottie.playAnimation();
            lottie.loop(true);
        }

        // Any close, win or lose, finishes the activity, so a second code needs a new visit.
        resultDialog.findViewById(R.id.close).setOnClickListener(view -> {
            resultDialog.dismiss();
            finish();
        });
    }

    /**
     * Picks the network by the same ad type string used in onCreate. For "fb" it calls show()
     * whenever the object exists. For "google_adx" it shows only a loaded ad, and everything else
     * goes to IronSource if an ad is ready.
     */
    public final void showInterstitial() {

        if (Const.config.getAdType().equals("fb")) {

            if (fbInterstitialAd != null) {
                fbInterstitialAd.show();
            }

        } else if (Const.config.getAdType().equals("google_adx") && adManagerInterstitialAd != null) {
            adManagerInterstitialAd.show(this);
            // The callback is attached right after show() and only logs, except that dismissal
            // clears the field.
            adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("ScratchActivity ", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("ScratchActivity ", "Ad dismissed fullscreen content.");
                    // Clearing the field means a later call, such as a back press after the promo
                    // response, takes the IronSource branch instead of showing this ad again; no
                    // replacement is loaded.
                    adManagerInterstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("ScratchActivity ", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("ScratchActivity ", "Ad showed fullscreen content.");
                }
            });
        } else {
            // Any other network, or an ad manager ad that is not loaded yet, falls back to IronSource
            if (IronSource.isInterstitialReady()) {
                IronSource.showInterstitial();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // The interstitial is only requested here; super.onBackPressed then runs at once without
        // waiting for the ad to close.
        showInterstitial();
        super.onBackPressed();

    }

    @Override
    public final void onDestroy() {
        // The IronSource banner and the fb interstitial hold this activity through their
        // listeners, so they are released with it.
        if (ironSourceBannerLayout != null) {
            IronSource.destroyBanner(ironSourceBannerLayout);
        }
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and before any listener below touches its
        // views.
        binding = ActivityPromoCodeBinding.inflate(getLayoutInflater());

        Fun.setupWindow(this);
        setContentView(binding.getRoot());

        activity = this;
        pref = new Pref(this);

        loadingDialog = Fun.createLoadingDialog(activity);
        resultDialog = Fun.createResultDialog(activity);


        // A banner is loaded only when the id is non-null and non-empty. The ad type then selects
        // the network, with any type other than "fb" or "google_adx" falling to IronSource.
        if (Const.config.getBannerId() != null) {
            if (!Const.config.getBannerId().equals("")) {
                if (Const.config.getAdType().equals("fb")) {

                    // The fb banner goes into the container at once; the listener then shows or
                    // hides the container depending on whether loading succeeds.
                    AdView adView = new AdView(activity, Const.config.getBannerId(), AdSize.BANNER_HEIGHT_50);

                    binding.banner.bannerContainer.addView(adView);
                    AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(new AdListener() {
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
                    }).build();

                    adView.loadAd(loadAdConfig);

                } else if (Const.config.getAdType().equals("google_adx")) {
                    // For "google_adx" the banner id is used as a native ad unit, and the ad fills
                    // nativeTemplate. Load results toggle that template's visibility rather than
                    // the container's.
                    AdLoader adLoader = new AdLoader.Builder(activity, Const.config.getBannerId())
                            .forNativeAd(nativeAd -> binding.banner.nativeTemplate.setNativeAd(nativeAd))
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

                    // The layout is kept in a field so onDestroy can destroy it.
                    ironSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);

                    ironSourceBannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                        @Override
                        public void onAdLoaded(AdInfo adInfo) {
                            // Removing existing children first keeps the container holding at most
                            // this one layout, even if onAdLoaded fires more than once.
                            binding.banner.bannerContainer.removeAllViews();
                            binding.banner.bannerContainer.addView(ironSourceBannerLayout);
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

                    IronSource.loadBanner(ironSourceBannerLayout);
                }
            }
        }



        // Unlike the banner, only null is checked here, not an empty id. The branch order also
        // differs: "ironsource" and "google_adx" are matched explicitly, and every other type,
        // "fb" included, gets an fb interstitial. Any exception during setup is swallowed, leaving
        // that network's field null.
        if (Const.config.getInterstitialId() != null) {
            try {
                if (Const.config.getAdType().equals("ironsource")) {
                    // The IronSource listener is registered through the static IronSource API and
                    // every callback is empty; showInterstitial asks
                    // IronSource.isInterstitialReady instead of tracking load state.
                    IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                        @Override
                        public void onAdReady(AdInfo adInfo) {


                        }

                        @Override
                        public void onAdLoadFailed(IronSourceError ironSourceError) {
                        }

                        @Override
                        public void onAdOpened(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdShowSucceeded(AdInfo adInfo) {

                        }

                        @Override
                        public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {


                        }

                        @Override
                        public void onAdClicked(AdInfo adInfo) {
                        }

                        @Override
                        public void onAdClosed(AdInfo adInfo) {

                        }
                    });


                    // One load per activity creation; nothing here loads another interstitial
                    // after one is shown.
                    IronSource.loadInterstitial();
                } else if (Const.config.getAdType().equals("google_adx")) {
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

                    // Loading is asynchronous, and the field is filled only in onAdLoaded. A
                    // showInterstitial call before then sees null and takes the IronSource branch.
                    AdManagerInterstitialAd.load(this, Const.config.getInterstitialId(), adRequest,
                            new AdManagerInterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {

                                    adManagerInterstitialAd = interstitialAd;
                                    Log.i("ScratchActivity ", "onAdLoaded");

                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Handle the error
                                    Log.d("ScratchActivity ", loadAdError.toString());
                                    adManagerInterstitialAd = null;
                                }
                            });
                } else {
                    // The object is created before loading starts, so fbInterstitialAd is non-null
                    // from here on whether or not the load succeeds.
                    fbInterstitialAd = new InterstitialAd(activity, Const.config.getInterstitialId());
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback

                            System.out.println("ad_clicked_in_ironsourec YES");


                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                            Log.d("TAG", "Interstitial ad impression logged!");
                        }
                    };

                    fbInterstitialAd.loadAd(
                            fbInterstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                }
            } catch (Exception e) {

            }
        }


            // The submit handler sends the typed code as-is, without trimming it. The result
            // arrives in PromoCodeCallback.
            binding.submitButton.setOnClickListener(view -> {
                // Only an empty field is rejected. For example, a code of two spaces has length 2
                // and is sent as typed.
                if (binding.promoCodeEditText.getText().toString().length() == 0) {
                    binding.promoCodeEditText.setError("Required");
                    binding.promoCodeEditText.requestFocus();
                    return;
                }
                // The loading dialog goes up before the call is queued, and both onResponse and
                // onFailure dismiss it.
                loadingDialog.show();
                // Arguments are the code text, then the user id and device id stored in Pref.
                Call<SpinResponse> call = DataClient.getInstance().postPromo(binding.promoCodeEditText.getText().toString(), pref.getUserId(), pref.getDeviceId());
                call.enqueue(new PromoCodeCallback(this));
            });




    }

    /**
     * A static nested class that reaches the activity only through the reference passed to its
     * constructor, and reads its dialogs, Pref and showResult through it.
     */
    static class PromoCodeCallback implements Callback<SpinResponse> {

        public final PromoCodeActivity activity;
        public PromoCodeCallback(PromoCodeActivity activity) {this.activity = activity;}

        @Override
        public final void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {

            // The loading dialog is dismissed and the interstitial is requested before any result
            // dialog or toast appears.
            this.activity.loadingDialog.dismiss();
            this.activity.showInterstitial();

            try {

                // Success needs both an HTTP 2xx response and a status of 1 in the body. For
                // example, a 200 response with status 0 takes the else branch and shows the
                // message under "Oops" with the cry animation.
                if (response.isSuccessful() && response.body().getStatus() == 1) {

                    // The stored balance is replaced with the server's value rather than added to.
                    this.activity.pref.setBalance(response.body().getBalance());
                    this.activity.showResult(response.body().getMessage(), "Congratulation", true);
                    // The toast prefixes the server message with a plus sign, so a message of "10"
                    // appears as "+10".
                    Toast.makeText(this.activity.activity, "+" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

                } else {

                    // For a non-2xx response Retrofit's body() is null, so this line throws and
                    // control reaches the catch below, which shows a toast and no result dialog.
                    this.activity.showResult(response.body().getMessage(), "Oops", false);
                    Toast.makeText(this.activity.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                // A generic toast covers any exception from reading the body or building the
                // result, and the activity stays open.
                Toast.makeText(this.activity.activity, "something went wrong please try again", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public final void onFailure(Call<SpinResponse> call, Throwable t) {
            // On a network failure only the loading dialog is dismissed. No interstitial, dialog
            // or message is shown, and the form stays open so the user can submit again.
            this.activity.loadingDialog.dismiss();
        }
    }
}
