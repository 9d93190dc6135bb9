/*
 * Binds an invite layout with a LinearLayout root, an inviteCode text view, and copy and share
 * buttons. inflate creates the view, optionally attaches it to a parent, then passes it to bind.
 * bind finds the three views in order and throws a NullPointerException naming the first missing
 * id; otherwise the private constructor stores them.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.horrorringcalling.R;

/**
 * View binding of layout fragment_invite, written in the generated style.
 */
public final class FragmentInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView inviteCode;

    @NonNull
    public final AppCompatButton copy;

    @NonNull
    public final AppCompatButton share;

    private FragmentInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView inviteCode,
                                  @NonNull AppCompatButton copy, @NonNull AppCompatButton share) {
        this.rootView = rootView;
        this.inviteCode = inviteCode;
        this.copy = copy;
        this.share = share;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params suited to the
        // parent. It still returns the inflated view itself rather than the parent, which is what
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_invite, parent, false);
        // A true attachToParent requires a non-null parent, since parent.addView would otherwise
        // throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.inviteCode;
            TextView inviteCode = ViewBindings.findChildViewById(rootView, id);
            if (inviteCode == null) {
                break missingId;
            }
            id = R.id.copy;
            AppCompatButton copy = ViewBindings.findChildViewById(rootView, id);
            if (copy == null) {
                break missingId;
            }
            id = R.id.share;
            AppCompatButton share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new FragmentInviteBinding((LinearLayout) rootView, inviteCode, copy, share);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
