/*
 * Holds the root RelativeLayout of a login form as a final field, along with its email and
 * password fields and its login button; getRoot returns that root.
 */
package com.lanberia.horrorringcalling.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_demo_login, written in the generated style. DemoLoginActivity
 * looks its views up itself and calls the constructor.
 */
public final class ActivityDemoLoginBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText email;

    @NonNull
    public final EditText password;

    @NonNull
    public final AppCompatButton login;

    public ActivityDemoLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText email,
                                    @NonNull EditText password, @NonNull AppCompatButton login) {
        this.rootView = rootView;
        this.email = email;
        this.password = password;
        this.login = login;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
