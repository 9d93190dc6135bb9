/*
 * Hosts the main screen: a bottom navigation that swaps the Home, Redeem and Invite fragments into
 * one container, a phone-number prompt and a double back press to exit. onCreate sets up Pref and
 * the loading dialog, and when no phone is stored it shows a bottom sheet whose update button gets
 * a PhoneSubmitClickListener. PhoneSubmitCallback handles the server's reply to that phone update,
 * storing the number and closing the sheet on status 1. The callback reads this activity's public
 * loadingDialog, prefs and phoneDialog fields, so onCreate must have set them before a reply
 * arrives.
 */
package com.lanberia.horrorringcalling;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanberia.horrorringcalling.databinding.ActivityMainBinding;
import com.lanberia.horrorringcalling.fragment.HomeFragment;
import com.lanberia.horrorringcalling.fragment.InviteFragment;
import com.lanberia.horrorringcalling.fragment.RedeemFragment;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    public final static int NONE = 0;
    public ActivityMainBinding binding;
    public MainActivity activity;
    public Pref prefs;
    public BottomSheetDialog phoneDialog;
    public AlertDialog loadingDialog;
    /**
     * True for two seconds after a back press; a second press in that window exits.
     */
    public boolean exitPending = false;

    /**
     * Each navigation tap adds a back stack entry, but onBackPressed never calls super, so the
     * back key does not pop them.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {

        if (exitPending)
            finishAffinity();

        exitPending = true;
        Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();
        // Example: a press at 0 s shows the toast, a press at 1.5 s calls finishAffinity, a press
        // at 2.5 s only shows the toast again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        Fun.setupWindow(this);
        setContentView(binding.getRoot());
        activity = this;
        prefs = new Pref(this);

        loadingDialog = Fun.createLoadingDialog(activity);


        // A null or empty stored phone both count as missing.
        if (prefs.getString("phone") == null || prefs.getString("phone").isEmpty()) {
            //asking for number


            Toast.makeText(activity, "+" + prefs.getString("phone"), Toast.LENGTH_SHORT).show();
            phoneDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
            // The container is passed only for layout parameters; attachToRoot is false because
            // the sheet takes the view through setContentView.
            View dialogView = LayoutInflater.from(activity)
                    .inflate(
                            R.layout.setting_dailog,
                            (ViewGroup) binding.getRoot().findViewById(R.id.bottomSheetContainer),
                            false);
            phoneDialog.setContentView(dialogView);
            // Not cancelable, so the sheet stays until PhoneSubmitCallback dismisses it on status
            // 1.
            phoneDialog.setCancelable(false);
            EditText inputPh = dialogView.findViewById(R.id.input_ph);
            Button button = dialogView.findViewById(R.id.update);
            // The listener gets this activity, the number field and action code 0.
            button.setOnClickListener(new PhoneSubmitClickListener(this, inputPh, 0));

            // Avoids showing a dialog on an activity that is already finishing.
            if (!activity.isFinishing()) {
                phoneDialog.show();
            }

        }


        BottomNavigationView mainNav = findViewById(R.id.main_nav);

        // Any item other than Redeem or Invite, including Home, shows HomeFragment.
        mainNav.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navRedeem) {
                showFragment(new RedeemFragment());
            } else if (item.getItemId() == R.id.navInvite) {
                showFragment(new InviteFragment());
            } else {
                showFragment(new HomeFragment());
            }
            return true;
        });

        // Selecting the item fires the listener above, which loads HomeFragment at startup.
        mainNav.setSelectedItemId(R.id.navHome);

    }

    /**
     * Keeps the submitted number so it is saved to Pref only after the server accepts it.
     */
    public static class PhoneSubmitCallback implements Callback<SpinResponse> {
        public final String phone;
        public final MainActivity activity;

        public PhoneSubmitCallback(MainActivity activity, String phone) {
            this.activity = activity;
            this.phone = phone;
        }

        @Override
        public void onFailure(Call<SpinResponse> call, Throwable t) {
            // On a network failure the sheet stays open with no message, so the user can submit
            // again.
            if (activity.loadingDialog.isShowing())
                activity.loadingDialog.dismiss();
        }

        @Override
        public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
            try {
                // Dismissed for every HTTP answer. onFailure dismisses it for network errors.
                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
                if (response.isSuccessful()) {
                    // Any status other than 1 shows the server's message and leaves the sheet
                    // open.
                    if (response.body().getStatus() == 1) {
                        activity.prefs.editor.putString("phone", phone);
                        activity.prefs.editor.commit();
                        activity.phoneDialog.dismiss();
                        // activity.activity is the activity's self reference, used as the toast
                        // context.
                        Toast.makeText(activity.activity, "Update Successfully", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(activity.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(activity.activity, "Server Error", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }
}
