/*
 * Binds a login layout whose root is a LinearLayout holding an lgoogle button and a privacy text
 * view. inflate builds the layout with no parent and passes its root to bind, which finds lgoogle
 * and then privacy by id. The first one missing is named in a NullPointerException; otherwise the
 * private constructor stores both.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.horrorringcalling.R;

/**
 * View binding of layout activity_login, written in the generated style.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton lgoogle;

    @NonNull
    public final TextView privacy;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton lgoogle,
                                 @NonNull TextView privacy) {
        this.rootView = rootView;
        this.lgoogle = lgoogle;
        this.privacy = privacy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it holds the id of the view that
        // was not found, e.g. R.id.privacy if only that lookup failed.
        int id;
        missingId:
        {
            id = R.id.lgoogle;
            AppCompatButton lgoogle = ViewBindings.findChildViewById(rootView, id);
            if (lgoogle == null) {
                break missingId;
            }
            id = R.id.privacy;
            TextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }
            // The cast needs the root to be a LinearLayout, or ClassCastException is thrown.
            return new ActivityLoginBinding((LinearLayout) rootView, lgoogle, privacy);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
