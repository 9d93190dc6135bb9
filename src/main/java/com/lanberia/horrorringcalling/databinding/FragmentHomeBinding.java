/*
 * Holds the home layout's root RelativeLayout, a nested LayoutBannerBinding and fifteen further
 * views as final fields set once by the public constructor. The fifteen are two text views for
 * wallet balance and user name, a CardView, a SliderView, three buttons and eight LinearLayouts.
 * No inflate or bind exists, so nothing checks that the views are present or sit under rootView.
 */
package com.lanberia.horrorringcalling.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lanberia.horrorringcalling.util.imageslider.SliderView;

/**
 * View binding of layout fragment_home, written in the generated style. HomeFragment looks its
 * views up itself, calls the constructor and reads rootView directly.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Public, unlike the private root in the other bindings here; because it is final, it and
     * getRoot() always return the same object.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Nested binding for the banner views, built by the caller before this constructor runs.
     */
    @NonNull
    public final LayoutBannerBinding layoutBanner;

    @NonNull
    public final TextView tvWalletBalance;

    @NonNull
    public final LinearLayout llPrivacy;

    @NonNull
    public final LinearLayout llRefer;

    @NonNull
    public final LinearLayout llFakeCall;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final CardView cvChargingSetting;

    @NonNull
    public final LinearLayout llUpgrade;

    @NonNull
    public final LinearLayout llOfferWall;

    @NonNull
    public final AppCompatButton btnTutorial;

    @NonNull
    public final SliderView sliderView;

    @NonNull
    public final LinearLayout llStart;

    @NonNull
    public final MaterialButton btnRate;

    @NonNull
    public final LinearLayout llContact;

    @NonNull
    public final AppCompatButton btnStart;

    @NonNull
    public final TextView tvUserName;

    /**
     * Seventeen parameters, eight of them of the same LinearLayout type, so a swap between, say,
     * llRefer and llShare compiles silently; callers must follow this exact order.
     */
    public FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LayoutBannerBinding layoutBanner,
                               @NonNull TextView tvWalletBalance, @NonNull LinearLayout llPrivacy,
                               @NonNull LinearLayout llRefer, @NonNull LinearLayout llFakeCall,
                               @NonNull LinearLayout llShare, @NonNull CardView cvChargingSetting,
                               @NonNull LinearLayout llUpgrade, @NonNull LinearLayout llOfferWall,
                               @NonNull AppCompatButton btnTutorial, @NonNull SliderView sliderView,
                               @NonNull LinearLayout llStart, @NonNull MaterialButton btnRate,
                               @NonNull LinearLayout llContact, @NonNull AppCompatButton btnStart,
                               @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.layoutBanner = layoutBanner;
        this.tvWalletBalance = tvWalletBalance;
        this.llPrivacy = llPrivacy;
        this.llRefer = llRefer;
        this.llFakeCall = llFakeCall;
        this.llShare = llShare;
        this.cvChargingSetting = cvChargingSetting;
        this.llUpgrade = llUpgrade;
        this.llOfferWall = llOfferWall;
        this.btnTutorial = btnTutorial;
        this.sliderView = sliderView;
        this.llStart = llStart;
        this.btnRate = btnRate;
        this.llContact = llContact;
        this.btnStart = btnStart;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
