/*
 * Runs one captcha round after another: refresh draws and shows the text, onCorrectAnswer either
 * credits at once or opens the task layout, and creditReward asks the server for the reward and
 * draws the next captcha on success. Ads come from the network named by Const.config's ad type: an
 * optional banner at creation and an interstitial kept loaded by loadInterstitial and shown by
 * openTask. Const.taskOpened and Const.taskCompleted are shared flags set here when the
 * interstitial is shown and closed; Const.taskRequired comes from the server's reply.
 */
package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.lanberia.horrorringcalling.databinding.ActivityCaptchaBinding;
import com.lanberia.horrorringcalling.databinding.DialogTaskBinding;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Captcha screen: typing the random text shown earns the captcha reward ("captcha"). When the
 * server asks for a task, a right answer first shows the task dialog and then the task layout;
 * the task is an interstitial, completed once it closes, and the reward follows its claim.
 */
public class CaptchaActivity extends AppCompatActivity implements LevelPlayInterstitialListener {
    /**
     * One static generator shared by every captcha drawn in the process.
     */
    public static final Random random = new Random();
    /**
     * 55 symbols: the letters I, O, i, l, o and the digits 0 and 1 are left out.
     */
    public static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    /**
     * Kept for anonymous callbacks, where this would refer to the callback itself.
     */
    public CaptchaActivity activity;
    public ActivityCaptchaBinding binding;
    public DialogTaskBinding taskDialogBinding;
    public AlertDialog taskDialog, loadingDialog;
    public Pref pref;
    /**
     * Only the interstitial of the configured ad type is loaded; adxInterstitial is cleared after
     * one show.
     */
    public AdManagerInterstitialAd adxInterstitial;
    public InterstitialAd fbInterstitial;
    // The captcha on screen, and the text a right answer types
    public String current, answer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCaptchaBinding.inflate(getLayoutInflater());
        Fun.setupWindow(this);
        setContentView(binding.getRoot());

        activity = this;
        pref = new Pref(this);
        loadingDialog = Fun.createLoadingDialog(activity);
        taskDialogBinding = DialogTaskBinding.inflate(getLayoutInflater());
        // Built once and reused; setCancelable(false) keeps back presses and outside taps from
        // closing it.
        taskDialog = new AlertDialog.Builder(activity).setView(taskDialogBinding.getRoot()).setCancelable(false).create();

        // Any ad type other than fb or google_adx falls to the IronSource banner.
        if (Const.config.isCaptchaBanner()) {
            if (Const.config.getAdType().equals("fb")) {
                AdView adView = new AdView(activity, Const.config.getBannerId(), AdSize.BANNER_HEIGHT_50);
                binding.banner.bannerContainer.addView(adView);
                adView.loadAd(adView.buildLoadAdConfig().build());
            } else if (Const.config.getAdType().equals("google_adx")) {
                // google_adx banners are native ads, shown in nativeTemplate rather than
                // bannerContainer.
                new AdLoader.Builder(activity, Const.config.getBannerId())
                        .forNativeAd(nativeAd -> binding.banner.nativeTemplate.setNativeAd(nativeAd))
                        .build().loadAd(new AdManagerAdRequest.Builder().build());
            } else {
                IronSourceBannerLayout ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                binding.banner.bannerContainer.addView(ironSourceBanner);
                IronSource.loadBanner(ironSourceBanner);
            }
        }
        // Loading starts at once so an ad may be ready by the time the task button is pressed.
        loadInterstitial();

        // One listener class serves three buttons, told apart by the index 0, 1 or 2.
        binding.back.setOnClickListener(new CaptchaClickListener(this, 0));
        binding.submitButton.setOnClickListener(new CaptchaClickListener(this, 1));
        binding.claimButton.setOnClickListener(new CaptchaClickListener(this, 2));
        binding.taskButton.setOnClickListener(view -> openTask());
        // current is still null here, so no draw can equal it and the loop below runs once.
        refresh(current);
    }

    // Shows a new captcha of six letters, never the same as the one before
    public void refresh(String previous) {
        // Redraws until the text differs from previous; with 55^6, about 2.8e10, possible texts a
        // second pass is rare.
        do {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                // nextInt(55) gives 0 to 54, a valid index into LETTERS.
                text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
            }
            current = text.toString();
        } while (current.equals(previous));
        // answer is what creditReward sends with the reward request.
        answer = current;
        binding.captchaText.setText(current);
        // Clears the input so each new captcha starts from an empty field.
        binding.answerInput.setText("");
    }

    // With a task required the task layout comes first; its claim then credits the reward
    public void onCorrectAnswer() {
        if (Const.taskRequired) {
            // Hides the captcha and shows the task layout, whose task button runs openTask.
            binding.captchaLayout.setVisibility(View.GONE);
            binding.taskLayout.setVisibility(View.VISIBLE);
        } else {
            creditReward();
        }
    }

    public void onTaskCompleted() {
        creditReward();
    }

    // The server's reply also says whether the next captcha needs a task
    public void creditReward() {
        // Shown before the request and dismissed in both callbacks, so the screen stays blocked
        // until the server answers or the call fails.
        loadingDialog.show();
        // Sends reward type captcha with the answer and the saved user id and token; the extra
        // argument, which DataClient fills with a device id, is null here.
        ApiClient.getClient(activity).create(ApiInterface.class).sendRequest(Fun.buildRequest(activity, null, "captcha", answer, pref.getUserId(), pref.getToken())).enqueue(new Callback<SpinResponse>() {
            @Override
            public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
                loadingDialog.dismiss();
                // A null body throws inside this block and ends in the generic toast: e.g. a 500
                // reply makes isSuccessful false, body() returns null and getMessage throws.
                try {
                    // Only status 1 credits; any other reply's message is shown as it is.
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        pref.setBalance(response.body().getBalance());
                        // isSpinClick decides whether the next correct answer goes through the
                        // task layout.
                        Const.taskRequired = response.body().isSpinClick();
                        Toast.makeText(activity, "+" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // The next captcha is drawn so it differs from the one just credited.
                        refresh(current);
                    } else {
                        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "something went wrong please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SpinResponse> call, Throwable t) {
                // On a transport failure the dialog closes without a message and the same captcha
                // stays for another try.
                loadingDialog.dismiss();
            }
        });
    }

    public void loadInterstitial() {
        // Called again after each close so a fresh interstitial waits for the next task; on a
        // failed load openTask finds nothing ready and loads again.
        if (Const.config.getAdType().equals("google_adx")) {
            AdManagerInterstitialAd.load(this, Const.config.getInterstitialId(), new AdManagerAdRequest.Builder().build(), new AdManagerInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                    // Kept until shown once; the dismiss callback in openTask drops it.
                    adxInterstitial = interstitialAd;
                }
            });
        } else if (Const.config.getAdType().equals("fb")) {
            fbInterstitial = new InterstitialAd(this, Const.config.getInterstitialId());
            fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // For the fb ad, closing the interstitial completes the task and loads the
                    // next one.
                    Const.taskCompleted = true;
                    loadInterstitial();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            }).build());
        } else {
            // This activity is the IronSource listener, so onAdClosed below does the completion
            // for that network.
            IronSource.setLevelPlayInterstitialListener(this);
            IronSource.loadInterstitial();
        }
    }

    // The task is the interstitial: it is opened when shown and completed when it closes
    public void openTask() {
        // Checks adx, then fb, then IronSource readiness; taskOpened is set just before whichever
        // ad is shown.
        if (adxInterstitial != null) {
            Const.taskOpened = true;
            adxInterstitial.show(this);
            // On dismissal the task is completed, the shown ad dropped and a new one loaded.
            adxInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Const.taskCompleted = true;
                    adxInterstitial = null;
                    loadInterstitial();
                }
            });
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            Const.taskOpened = true;
            fbInterstitial.show();
        } else if (IronSource.isInterstitialReady()) {
            Const.taskOpened = true;
            IronSource.showInterstitial();
        } else {
            // Nothing ready: a load starts and the user has to press the task button again.
            loadInterstitial();
            Toast.makeText(activity, "Try Again No Ads Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only onAdClosed acts; the other IronSource events are ignored.
     */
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
        // IronSource's close ends the task just as the other two networks' dismissals do.
        Const.taskCompleted = true;
        loadInterstitial();
    }
}
