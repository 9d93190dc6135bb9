/*
 * Binds the banner layout, whose root LinearLayout holds a banner container, a native ad container
 * and a NativeAdView template. Both inflate variants end in bind, which finds the three required
 * children in that order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the first missing id. bind also casts the root to LinearLayout, so a
 * root of another type fails with ClassCastException.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanberia.horrorringcalling.R;

/**
 * View binding for layout_banner.xml, written by hand in the style of a generated one.
 */
public final class LayoutBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final FrameLayout nativeAdContainer;

    @NonNull
    public final NativeAdView nativeTemplate;

    private LayoutBannerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
                                @NonNull FrameLayout nativeAdContainer, @NonNull NativeAdView nativeTemplate) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeTemplate = nativeTemplate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes resolve against it. Attach is
        // false here, so the addView below is the only place the root joins a parent.
        View root = inflater.inflate(R.layout.layout_banner, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.nativeAdContainer;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) {
                break missingId;
            }

            id = R.id.nativeTemplate;
            NativeAdView nativeTemplate = ViewBindings.findChildViewById(rootView, id);
            if (nativeTemplate == null) {
                break missingId;
            }

            return new LayoutBannerBinding((LinearLayout) rootView, bannerContainer, nativeAdContainer,
                    nativeTemplate);
        }
        // id still holds the last id tried, which is the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
