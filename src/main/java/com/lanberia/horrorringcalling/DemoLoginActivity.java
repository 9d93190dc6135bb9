package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.lanberia.horrorringcalling.databinding.ActivityDemoLoginBinding;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

public class DemoLoginActivity extends AppCompatActivity {

    public ActivityDemoLoginBinding binding;

    public DemoLoginActivity activity;

    public Pref pref;

    public AlertDialog loadingDialog, errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the views by hand, failing with the ID of the first missing view.
        View view = getLayoutInflater().inflate(2131492894, null, false);
        int missingId = com.ironsource.sdk.mediation.R.id.email;
        EditText email = (EditText) ViewBindings.findChildViewById(view, com.ironsource.sdk.mediation.R.id.email);
        if (email != null) {
            missingId = 2131296498;
            // The three RelativeLayouts are only checked for presence. The binding keeps just the
            // root, email, password and login views.
            if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296498) != null) {
                missingId = 2131296608;
                if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296608) != null) {
                    missingId = 2131296617;
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296617) != null) {
                        missingId = 2131296745;
                        EditText password = (EditText) ViewBindings.findChildViewById(view, 2131296745);
                        if (password != null) {
                            missingId = 2131296869;
                            AppCompatButton login = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296869);
                            if (login != null) {
                                binding = new ActivityDemoLoginBinding((RelativeLayout) view, email, password, login);
                                Fun.prepare(this);
                                setContentView(binding.getRoot());

                                // Must be set before Pref and the dialogs are built, because they
                                // are all created from this field.
                                activity = this;
                                pref = new Pref(activity);

                                loadingDialog = Fun.createLoadingDialog(activity);
                                errorDialog = Fun.createErrorDialog(activity);

                                // Kind 1 goes on the login button here; kind 0 goes on the error
                                // dialog's close button in the login callback.
                                binding.login.setOnClickListener(new DemoLoginClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // getResourceName throws Resources.NotFoundException if the ID is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
