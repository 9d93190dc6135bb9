/*
 * Drives the home screen. onCreateView binds the layout, assigns the fields the other methods rely
 * on (activity, pref and both dialogs), starts the ad loads and the slider fetch, and wires taps
 * to coded listeners. The refer flow goes from showReferDialog through applyReferCode to
 * ReferBonusCallback, which writes the new balance to preferences. loadReferBalance fetches the
 * balance and writes both preferences and the wallet text. The "walletbal" preference key is the
 * shared balance store that onResume reads back, so these methods expect onCreateView to have run
 * first.
 */
package com.lanberia.horrorringcalling.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.lanberia.horrorringcalling.PhoneSubmitClickListener;
import com.lanberia.horrorringcalling.databinding.FragmentHomeBinding;
import com.lanberia.horrorringcalling.databinding.LayoutBannerBinding;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.lanberia.horrorringcalling.util.imageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.lanberia.horrorringcalling.util.imageslider.SliderAnimations;
import com.lanberia.horrorringcalling.util.imageslider.SliderView;
import com.ironsource.mediationsdk.IronSource;
import com.lanberia.horrorringcalling.R;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen. It binds the layout, loads banner and interstitial ads as Const.config selects,
 * fills the image slider from the server, and routes every tappable item through HomeClickListener
 * with a numeric code.
 */
public class HomeFragment extends Fragment {

    /**
     * Assigned only after every required child view is found. The ad listeners and callbacks in
     * this package reach views through this public field.
     */
    public FragmentHomeBinding binding;
    /**
     * Holds the most recently created refer sheet. ReferBonusCallback dismisses the sheet through
     * this field after a successful bonus.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * loadingDialog is shown before each server request made here and closed through hideLoading.
     * resultDialog is one reused dialog for every success or failure message.
     */
    public AlertDialog loadingDialog, resultDialog;
    /**
     * Cached from requireActivity() so that network and ad callbacks have a Context and Activity
     * after the fragment's own calls return.
     */
    public FragmentActivity activity;
    public Pref pref;

    /**
     * Static, and takes the fragment explicitly, so it can be called from a click listener that
     * only holds a HomeFragment reference. The refer code is validated and then posted as a
     * "referbonus" request with the stored user id and token.
     */
    public static void applyReferCode(HomeFragment fragment, EditText editText) {
        // Input that is empty or only whitespace trims to "", so it gets the toast and no request
        // is sent.
        if (editText.getText().toString().trim().isEmpty()) {
            Toast.makeText(fragment.activity, "Please enter valid refer code", Toast.LENGTH_SHORT).show();
        } else {
            if (!editText.getText().toString().trim().equals("") && !editText.getText().toString().trim().equals(" ")) {
                String referCode = editText.getText().toString().trim();
                // For example, the input "  ab12 " is sent as "ab12". The loading dialog opens
                // first, and ReferBonusCallback closes it on both success and failure.
                fragment.loadingDialog.show();
                ApiClient.getClient(fragment.activity).create(ApiInterface.class).postRequest(Fun.buildRequest(fragment.activity, null, "referbonus", referCode, fragment.pref.getUserId(), fragment.pref.getToken())).enqueue(new ReferBonusCallback(fragment));
            } else {
                Toast.makeText(fragment.activity, "Please enter valid refer code", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The views are bound by hand rather than through an inflate helper, so that the first missing
     * view can be reported by its resource name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = inflater;
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
        // Inflated with no parent and attachToRoot false. The returned root is handed back to the
        // fragment machinery, which attaches it.
        View view = layoutInflater.inflate(R.layout.fragment_home, null, false);

        // binds every required child view; the first missing one is reported below
        int id;
        // Each step assigns id before its lookup, so a break leaves id naming exactly the view
        // that was missing. Leaving this block by break always reaches the throw after it.
        missingId:
        {
            id = R.id.banner;
            View bannerView = ViewBindings.findChildViewById(view, id);
            if (bannerView == null) {
                break missingId;
            }
            LayoutBannerBinding bannerBinding = LayoutBannerBinding.bind(bannerView);
            id = R.id.tvWalletBalance;
            TextView tvWalletBalance = ViewBindings.findChildViewById(view, id);
            if (tvWalletBalance == null) {
                break missingId;
            }
            id = R.id.home_row_top;
            // Some views, such as home_row_top, are only checked for presence and are not kept, so
            // the binding constructor receives fewer views than are checked.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.llPrivacy;
            LinearLayout llPrivacy = ViewBindings.findChildViewById(view, id);
            if (llPrivacy == null) {
                break missingId;
            }
            id = R.id.llRefer;
            LinearLayout llRefer = ViewBindings.findChildViewById(view, id);
            if (llRefer == null) {
                break missingId;
            }
            id = R.id.llFakeCall;
            LinearLayout llFakeCall = ViewBindings.findChildViewById(view, id);
            if (llFakeCall == null) {
                break missingId;
            }
            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(view, id);
            if (llShare == null) {
                break missingId;
            }
            id = R.id.cvChargingSetting;
            CardView cvChargingSetting = ViewBindings.findChildViewById(view, id);
            if (cvChargingSetting == null) {
                break missingId;
            }
            id = R.id.llUpgrade;
            LinearLayout llUpgrade = ViewBindings.findChildViewById(view, id);
            if (llUpgrade == null) {
                break missingId;
            }
            id = R.id.home_card_one;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.home_card_two;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.llOfferWall;
            LinearLayout llOfferWall = ViewBindings.findChildViewById(view, id);
            if (llOfferWall == null) {
                break missingId;
            }
            id = R.id.btnTutorial;
            AppCompatButton btnTutorial = ViewBindings.findChildViewById(view, id);
            if (btnTutorial == null) {
                break missingId;
            }
            id = R.id.home_logo;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.sliderView;
            SliderView sliderView = ViewBindings.findChildViewById(view, id);
            if (sliderView == null) {
                break missingId;
            }
            id = R.id.home_coin;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.llStart;
            LinearLayout llStart = ViewBindings.findChildViewById(view, id);
            if (llStart == null) {
                break missingId;
            }
            id = R.id.home_row_middle;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.home_header;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.home_row_bottom;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btnRate;
            MaterialButton btnRate = ViewBindings.findChildViewById(view, id);
            if (btnRate == null) {
                break missingId;
            }
            id = R.id.llContact;
            LinearLayout llContact = ViewBindings.findChildViewById(view, id);
            if (llContact == null) {
                break missingId;
            }
            id = R.id.btnStart;
            AppCompatButton btnStart = ViewBindings.findChildViewById(view, id);
            if (btnStart == null) {
                break missingId;
            }
            id = R.id.home_wallet;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.home_user;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.home_hello;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.home_coin_label;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(view, id);
            if (tvUserName == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so a layout with any other root type fails here
            // with a ClassCastException.
            binding = new FragmentHomeBinding((RelativeLayout) view, bannerBinding, tvWalletBalance, llPrivacy, llRefer,
                    llFakeCall, llShare, cvChargingSetting, llUpgrade, llOfferWall, btnTutorial, sliderView, llStart,
                    btnRate, llContact, btnStart, tvUserName);
            // requireActivity() throws IllegalStateException if the fragment is not attached. The
            // fields that follow are set only after this point.
            activity = requireActivity();
            pref = new Pref(activity);
            loadingDialog = Fun.createLoadingDialog(activity);
            resultDialog = Fun.createResultDialog(activity);
            binding.tvUserName.setText("Hello, "+pref.getString("name"));

            // The ad type picks the banner path. With "fb", an AdView is added to bannerContainer
            // and then loaded. With "google_adx", a native ad loader fills nativeTemplate. With
            // any other value, neither container is touched.
            if (Const.config.isHomeScreenBanner()) {
                if (Const.config.getAdType().equals("fb")) {
                    AdView adView = new AdView(activity, Const.config.getBannerId(), AdSize.BANNER_HEIGHT_50);
                    binding.layoutBanner.bannerContainer.addView(adView);
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(new FbBannerAdListener(this)).build());
                } else if (Const.config.getAdType().equals("google_adx")) {
                    AdLoader.Builder builder = new AdLoader.Builder(activity, Const.config.getBannerId());
                    // The native ad goes straight into the template. Whether nativeAdContainer is
                    // visible is left to AdxNativeAdListener.
                    builder.forNativeAd(nativeAd -> binding.layoutBanner.nativeTemplate.setNativeAd(nativeAd));
                    AdLoader adLoader = builder.withAdListener(new AdxNativeAdListener(this)).build();
                    adLoader.loadAd(new AdManagerAdRequest.Builder().build());
                }
            }
            // A branch is chosen only if the interstitial id is non-null. For example, ad type
            // "fb" with a null interstitial id skips both the fb and the adx branch and falls
            // through to IronSource.
            if (Const.config.isHomeScreenInterstitial()) {
                if (Const.config.getAdType().equals("fb") && Const.config.getInterstitialId() != null) {
                    InterstitialAd interstitialAd = new InterstitialAd(activity, Const.config.getInterstitialId());
                    FbInterstitialListener interstitialAdListener = new FbInterstitialListener(interstitialAd);
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                } else if (Const.config.getAdType().equals("google_adx") && Const.config.getInterstitialId() != null) {
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

                    AdManagerInterstitialAd.load(activity, Const.config.getInterstitialId(), adRequest,
                            new AdxInterstitialLoadCallback(this));
                } else {
                    // The listener is registered before loadInterstitial() so that its onAdReady
                    // handler is in place to show the ad.
                    IronSource.setLevelPlayInterstitialListener(new IronSourceInterstitialListener());
                    IronSource.loadInterstitial();
                }
            } else {
                // When interstitials are disabled, the push prompt is shown immediately. When they
                // are enabled, only FbInterstitialListener prompts, on dismissal, and the adx and
                // IronSource listeners in these files never prompt.
                OneSignal.promptForPushNotifications(false, null);
            }

            // Slider styling and timing are set before the auto-cycle is restarted below.
            binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
            binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            binding.sliderView.setAutoCycleDirection(2);
            binding.sliderView.setIndicatorSelectedColor(Color.WHITE);
            binding.sliderView.setIndicatorUnselectedColor(Color.GRAY);
            binding.sliderView.setScrollTimeInSec(4);
            // restart the slider's auto cycle
            Handler handler = binding.sliderView.handler;
            // Removing any pending post before posting again keeps exactly one scheduled run of
            // the slider's runnable.
            handler.removeCallbacks(binding.sliderView);
            handler.postDelayed(binding.sliderView, binding.sliderView.scrollTimeInMillis);

            // The banner fetch is asynchronous. BannerSliderCallback sets an adapter only for a
            // successful, non-empty response.
            ApiClient.getClient(activity).create(ApiInterface.class).getBanners().enqueue(new BannerSliderCallback(this, binding.sliderView));

            // Every tappable view gets its own HomeClickListener, told apart only by its integer
            // code. Codes 12 to 14 are reserved for the dialogs created in showReferDialog and
            // showResultDialog.
            binding.llRefer.setOnClickListener(new HomeClickListener(this, 0));
            binding.llOfferWall.setOnClickListener(new HomeClickListener(this, 3));
            binding.btnTutorial.setOnClickListener(new HomeClickListener(this, 4));
            binding.llShare.setOnClickListener(new HomeClickListener(this, 5));
            binding.llContact.setOnClickListener(new HomeClickListener(this, 6));
            binding.btnRate.setOnClickListener(new HomeClickListener(this, 7));
            binding.llPrivacy.setOnClickListener(new HomeClickListener(this, 8));
            binding.llUpgrade.setOnClickListener(new HomeClickListener(this, 9));
            binding.btnStart.setOnClickListener(new HomeClickListener(this, 10));
            binding.cvChargingSetting.setOnClickListener(new HomeClickListener(this, 11));
            binding.llStart.setOnClickListener(new HomeClickListener(this, 1));
            binding.llFakeCall.setOnClickListener(new HomeClickListener(this, 2));

            return binding.rootView;
        }
        // Reached only through a break above, when id holds the missing view's resource id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A new BottomSheetDialog replaces the field on every call, so ReferBonusCallback dismisses
     * whichever sheet was opened last.
     */
    public final void showReferDialog() {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
        // The container is passed only so the inflated view gets layout params. attachToRoot is
        // false, and setContentView attaches the view to the sheet.
        View bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.refer_dialog, binding.rootView.findViewById(R.id.referSheetContainer), false);
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.setCancelable(true);
        EditText editText = bottomSheetView.findViewById(R.id.referCode);
        Button btnApply = bottomSheetView.findViewById(R.id.submit);
        Button btnCancel = bottomSheetView.findViewById(R.id.cancel);
        RelativeLayout rlClose = bottomSheetView.findViewById(R.id.close);
        // Submit goes to PhoneSubmitClickListener with code 1 rather than to HomeClickListener.
        // Cancel and close use HomeClickListener codes 13 and 14.
        btnApply.setOnClickListener(new PhoneSubmitClickListener(this, editText, 1));

        btnCancel.setOnClickListener(new HomeClickListener(this, 13));

        rlClose.setOnClickListener(new HomeClickListener(this, 14));

        // The check skips showing a dialog window for an activity that is already finishing.
        if (!activity.isFinishing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Refreshes the wallet text from the "walletbal" preference each time the fragment resumes,
     * which picks up balances that ReferBonusCallback stored.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            // A missing key gives the default 0, so the text shows "0". Any exception is swallowed
            // and leaves the text unchanged.
            binding.tvWalletBalance.setText(""+ pref.sharedPreferences.getInt("walletbal",0));
        }catch (Exception e){}
    }

    /**
     * Fetches the current balance from the server with a "refBal" request. It is also called after
     * request code 150 returns and after an offer wall reward is claimed.
     */
    public final void loadReferBalance(){
        loadingDialog.show();

        ApiClient.getClient(activity).create(ApiInterface.class).postRequest(Fun.buildRequest(activity, null, "refBal", null, pref.getUserId(), pref.getToken())).enqueue(new Callback<SpinResponse>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
                try {
                    // hideLoading runs first, so the dialog closes even if a later step throws
                    // inside the try.
                    hideLoading();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            SpinResponse spinResponse = response.body();
                            // Only status 1 updates the balance. Any other status, an unsuccessful
                            // response or a null body leaves the stored value and the text
                            // unchanged.
                            if (spinResponse.getStatus() == 1) {

                                pref.putInt(spinResponse.getBalance(),"walletbal");
                                binding.tvWalletBalance.setText(""+spinResponse.getBalance());

                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SpinResponse> call, Throwable t) {
                hideLoading();
            }
        });
    }

    /**
     * Shows the shared result dialog with the given message and title. isCongGrt picks the title
     * colour and the looping animation.
     */
    public final void showResultDialog(String message, String title, boolean isCongGrt){
        // show() comes before the findViewById calls, because an AlertDialog's content views exist
        // only once the dialog has been shown.
        resultDialog.show();
        TextView tvMsg = resultDialog.findViewById(R.id.messageTV);
        TextView tTitle = resultDialog.findViewById(R.id.detailTV);
        tvMsg.setText(message);
        tTitle.setText(title);
        LottieAnimationView animationView = resultDialog.findViewById(R.id.lottie);
        int error = Color.parseColor("#ff0000");
        int text_sel = Color.parseColor("#2ABF88");

        // true gives a green (#2ABF88) title and the won animation. false gives a red (#ff0000)
        // title and the cry animation. Both animations loop.
        if (isCongGrt) {
            tTitle.setTextColor(text_sel);
            animationView.setImageAssetsFolder("raw/");
            animationView.setAnimation(R.raw.won);
            animationView.playAnimation();
            animationView.loop(true);
        }else {
            tTitle.setTextColor(error);
            animationView.setImageAssetsFolder("raw/");
            animationView.setAnimation(R.raw.cry);
            animationView.playAnimation();
            animationView.loop(true);
        }
        // The close listener is set again on every call, replacing the one from the previous use
        // of this shared dialog.
        resultDialog.findViewById(R.id.close).setOnClickListener(new HomeClickListener(this, 12));
    }

    /**
     * Only request code 150 triggers a balance reload, and super is called for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        if (requestCode == 150) {
            loadReferBalance();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses the dialog only if it is showing, so both success and failure callbacks can call
     * this without checking first.
     */
    public final void hideLoading(){
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
}
