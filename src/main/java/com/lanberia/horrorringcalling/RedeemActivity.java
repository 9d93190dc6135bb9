/*
 * Shows a two-column grid of redeemable items fetched from the server, and lets the user pick one
 * and submit it through a dialog. onCreate builds the loading, result and redeem dialogs, then
 * loads a banner and an interstitial whose provider is picked by the ad type string in
 * Const.config, and starts the list request last. The response fills redeemList, the same list the
 * adapter holds. onItemClick opens the redeem dialog for a position and hands its submit button to
 * RedeemSubmitClickListener. RedeemCallback handles a redeem reply by restoring the button, saving
 * the new balance and calling showResultDialog.
 */
package com.lanberia.horrorringcalling;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.gson.JsonObject;
import com.lanberia.horrorringcalling.adapter.RedeemAdapter;
import com.lanberia.horrorringcalling.databinding.ActivityRedeemBinding;
import com.lanberia.horrorringcalling.modal.RedeemResp;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.services.WebApi;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.OnItemClickListener;
import com.lanberia.horrorringcalling.util.Pref;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemClickListener through onItemClick, but the adapter's listener field is set to a
 * RedeemItemAdListener built from this activity, not to the activity itself.
 */
public class RedeemActivity extends AppCompatActivity implements OnItemClickListener {

    /**
     * Set to this in onCreate so anonymous callbacks and helper objects can reach the activity
     * without a qualified this.
     */
    public RedeemActivity activity;
    public ActivityRedeemBinding binding;
    public Pref pref;
    public RedeemAdapter adapter;
    /**
     * Same instance the adapter holds; it is only appended to before notifying the adapter, so
     * assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<RedeemResp> redeemList;
    /**
     * Each dialog is built once in onCreate and reused, so its views keep their state between
     * uses.
     */
    public AlertDialog loadingDialog,resultDialog,redeemDialog;
    /**
     * Only assigned in the banner's fallback branch and stays null otherwise, which onBackPressed
     * checks before destroying it.
     */
    public IronSourceBannerLayout bannerLayout;

    /**
     * Passed as the last argument to RedeemSubmitClickListener in onItemClick.
     */
    public static final int DEFAULT_FLAG = 0x0000;

    // Builds the redeem request as JSON and returns it encrypted.
    public static String buildRedeemPayload(Context activity, String userDetail, String redeemType,
                                            String uid, String redeemId, String deviceId) {
        // Keys are fixed strings in the request body; each argument is stored as given, so a null
        // argument becomes a JSON null.
        JsonObject object = new JsonObject();
        object.addProperty("type", "redeem");
        object.addProperty("userdetail", userDetail);
        object.addProperty("redeem_type", redeemType);
        object.addProperty("uid", uid);
        object.addProperty("rdmid", redeemId);
        // The (String) cast picks the String overload of addProperty, since a bare null would be
        // ambiguous; data1 to data3 are always present as JSON null.
        object.addProperty("data1", (String) null);
        object.addProperty("data2", (String) null);
        object.addProperty("data3", (String) null);
        object.addProperty("devid", deviceId);
        // wallx ties the request to both the uid and this app's package name through
        // Fun.buildWalletKey.
        object.addProperty("wallx", Fun.buildWalletKey(uid, activity.getPackageName()));
        // Any encryption failure is rethrown unchecked, so callers never get a null or fallback
        // string back.
        try {
            return Pref.encrypt(object.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Order matters here: the binding exists before setContentView, pref and the dialogs exist
     * before any ad or network callback can use them, and the list request starts only after the
     * adapter is attached to redeemList.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedeemBinding.inflate(getLayoutInflater());
        Fun.setupWindow(this);
        setContentView(binding.getRoot());
        activity = this;
        pref = new Pref(this);
        loadingDialog = Fun.createLoadingDialog(activity);
        resultDialog = Fun.createResultDialog(activity);

        binding.back.setOnClickListener(new RedeemClickListener(this, 1));


        // The dialog keeps one inflated layout_redeem_item view for its whole life; onItemClick
        // only shows it and rebinds, so text typed into the phone field for one item is still
        // there for the next.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_redeem_item, null);
        builder.setView(view);
        redeemDialog = builder.create();
        // requireNonNull fails fast if the dialog has no window; the next line relies on that
        // check.
        Objects.requireNonNull(redeemDialog.getWindow()).setBackgroundDrawableResource(R.color.white);
        redeemDialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // Outside taps don't dismiss it; the back key still can, since the dialog stays
        // cancelable.
        redeemDialog.setCanceledOnTouchOutside(false);

        // Three banner paths are chosen by getAdType(): "fb", "google_adx", and any other value,
        // which falls to IronSource. None of them retries after a failed load.
        if (Const.config.isRedeemScreenBanner()) {
            if (Const.config.getAdType().equals("fb")) {
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(
                        activity,
                        Const.config.getBannerId(),
                        com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                // The ad view is added before loading; the load result then sets the container's
                // visibility.
                binding.banner.bannerContainer.addView(adView);
                com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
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

                // The listener is attached through the load config, and loadAd with that config
                // starts the request.
                AdView.AdViewLoadConfig config = adView.buildLoadAdConfig().withAdListener(listener).build();
                adView.loadAd(config);

            } else if (Const.config.getAdType().equals("google_adx")) {
                String adUnitId = Const.config.getBannerId();
                // For "google_adx" the banner id is loaded as a native ad, and it shows in
                // nativeAdContainer instead of bannerContainer.
                AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new RedeemItemAdListener(activity))
                        .withAdListener(new com.google.android.gms.ads.AdListener() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                binding.banner.nativeAdContainer.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                binding.banner.nativeAdContainer.setVisibility(View.VISIBLE);
                            }
                        }).build();
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            } else {
                // Runs for every ad type other than "fb" and "google_adx".
                bannerLayout = IronSource.createBanner(activity,
                        ISBannerSize.BANNER);
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        // removeAllViews comes first so a second load callback doesn't add the
                        // same layout again, which would throw because a view can have only one
                        // parent.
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

        // Interstitials are shown as soon as they load, with no user action. For "fb" or
        // "google_adx" with a null interstitial id, both conditions fail and the IronSource branch
        // runs instead.
        if (Const.config.isRedeemScreenInterstitial()) {
            if (Const.config.getAdType().equals("fb") && Const.config.getInterstitialId() != null) {
                InterstitialAd interstitialAd = new InterstitialAd(
                        activity,
                        Const.config.getInterstitialId());
                InterstitialAdListener adListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // interstitialAd is effectively final, which lets this listener capture
                        // and show it.
                        interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("TAG", "Interstitial ad impression logged!");
                    }
                };

                InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build();
                interstitialAd.loadAd(loadAdConfig);

            } else if (Const.config.getAdType().equals("google_adx") && Const.config.getInterstitialId() != null) {
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                AdManagerInterstitialAd.load(this, Const.config.getInterstitialId(), adRequest,
                        new AdManagerInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitial) {
                                interstitial.show(activity);
                                interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdClicked() {

                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }

                                    @Override
                                    public void onAdImpression() {

                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            }
                        });
            } else {
                // The listener is registered before loadInterstitial so onAdReady is in place to
                // show the ad once it is ready.
                IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                    @Override
                    public void onAdReady(AdInfo adInfo) {
                        IronSource.showInterstitial();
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
                IronSource.loadInterstitial();
            }
        }

        redeemList = new ArrayList<>();
        // Two columns per row, so items fill the grid left to right.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new RedeemAdapter(activity, redeemList);
        adapter.listener = new RedeemItemAdListener(activity);
        binding.recyclerView.setAdapter(adapter);


        ApiClient.getClient(activity).create(ApiInterface.class).getRedeemList().enqueue(new Callback<List<RedeemResp>>() {
            @Override
            public void onResponse(@NonNull Call<List<RedeemResp>> call, @NonNull Response<List<RedeemResp>> response) {
                // Only a non-empty successful list makes the grid visible; an empty list or an
                // error status leaves it unchanged and shows no message.
                if (response.isSuccessful() && response.body().size() != 0) {
                    redeemList.addAll(response.body());
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<RedeemResp>> call, @NonNull Throwable t) {
                // A failure is printed and told to the user, and the list stays empty.
                System.out.println("redeem_fetch_error " + t.getMessage());
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog is shown before its views are looked up, because an AlertDialog creates its
     * content on first show. The submit listener is replaced on every click, so only the latest
     * position is submitted.
     */
    @Override
    public void onItemClick(View v, int position) {
        redeemDialog.show();
        EditText phone = redeemDialog.findViewById(R.id.phone);
        Button btnSubmit = redeemDialog.findViewById(R.id.submit);
        ImageView itemImage = redeemDialog.findViewById(R.id.image);
        // position indexes redeemList directly, so it must be valid for that list; an image named
        // a.png loads from BASE_URL followed by images/a.png.
        Glide.with(activity).load(WebApi.Api.BASE_URL + "images/" + redeemList.get(position).getImage()).into(itemImage);

        btnSubmit.setOnClickListener(new RedeemSubmitClickListener(activity, phone, btnSubmit, position, DEFAULT_FLAG));
    }

    /**
     * title goes to the title view and msg to the message view. RedeemCallback passes the server
     * text as the title.
     */
    public void showResultDialog(String title, String msg, boolean isSuccess) {
        // Shown first so the content views exist for the lookups below.
        resultDialog.show();
        TextView txtTitle = resultDialog.findViewById(R.id.messageTV);
        TextView txtMsg = resultDialog.findViewById(R.id.detailTV);
        txtTitle.setText(title);
        txtMsg.setText(msg);
        LottieAnimationView lottie = resultDialog.findViewById(R.id.lottie);

        String COLOR_PRIMARY = "#2ABF88";
        String COLOR_FAIL = "#ff0000";

        // Only the message color and the animation differ between the two outcomes; both
        // animations loop.
        if (isSuccess) {
            txtMsg.setTextColor(Color.parseColor(COLOR_PRIMARY));
            lottie.setImageAssetsFolder("raw/");
            lottie.setAnimation(R.raw.success);
            lottie.playAnimation();
            lottie.loop(true);
        } else {
            txtMsg.setTextColor(Color.parseColor(COLOR_FAIL));
            lottie.setImageAssetsFolder("raw/");
            lottie.setAnimation(R.raw.failed);
            lottie.playAnimation();
            lottie.loop(true);
        }
        // The close listener is set again on every call, replacing the previous one.
        resultDialog.findViewById(R.id.close).setOnClickListener(new RedeemClickListener(this, 0));
    }

    /**
     * The banner is destroyed only when the ad type is "ironsource" and a banner was created,
     * before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (Const.config.getAdType().equals("ironsource") && bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        super.onBackPressed();
    }

    /**
     * A static nested class, so it reaches the activity only through its field. Both callbacks
     * re-enable the submit button at full alpha and dismiss the loading dialog if it is showing.
     */
    static class RedeemCallback implements Callback<SpinResponse> {
        public final RedeemActivity activity;
        public final Button button;

        public RedeemCallback(RedeemActivity redeemActivity, Button submitButton) {
            activity = redeemActivity;
            button = submitButton;
        }

        /**
         * A network failure restores the button and closes the loader but shows no message to the
         * user.
         */
        @Override
        public void onFailure(@NonNull Call<SpinResponse> call, Throwable t) {
            button.setEnabled(true);
            button.setAlpha(1f);
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

        @Override
        public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
            // Cleanup runs before the body is read, so the button is usable again even if reading
            // the body throws.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }

            button.setEnabled(true);
            button.setAlpha(1F);

            try {
                // Status 1 is the only success case: the returned balance is saved under
                // "walletbal" and the success dialog is shown. Any other status shows the failure
                // dialog with the body's data. An unsuccessful HTTP response has no body here, so
                // requireNonNull throws and the catch shows the toast instead.
                if (response.isSuccessful() && Objects.requireNonNull(response.body()).getStatus() == 1) {
                    activity.pref.putInt(Objects.requireNonNull(response.body())
                            .getBalance(), "walletbal");
                    activity.showResultDialog(response.body().getData(), "Congratulation", true);
                } else {
                    activity.showResultDialog(Objects.requireNonNull(response.body()).getData(), "Oops", false);
                }
            } catch (Exception e) {
                // The catch covers a missing body and any exception thrown inside
                // showResultDialog; the button restore repeats the one above.
                button.setEnabled(true);
                button.setAlpha(1F);
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
