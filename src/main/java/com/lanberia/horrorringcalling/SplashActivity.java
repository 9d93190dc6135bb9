/*
 * Fetches the remote app configuration at launch, stores its first entry in Const.config for the
 * other screens, and starts the ad SDK it names. If a login flag is saved, it logs in again with
 * the stored name, email and personud. On code 201 it saves the returned user, referral id and
 * balance and opens MainActivity; with no saved login, or on any login failure, it opens
 * LoginActivity. A failed config request only shows a toast, so the app stays on this screen.
 */
package com.lanberia.horrorringcalling;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.lanberia.horrorringcalling.modal.ConfigResponse;
import com.lanberia.horrorringcalling.modal.LoginResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.ironsource.mediationsdk.IronSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lint's warning about a custom splash screen is suppressed for this activity.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public SplashActivity context;
    public Pref pref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;

        pref = new Pref(SplashActivity.this);


        // Load the app configuration, then log in again if a user is saved
        ApiClient.getClient(this).create(ApiInterface.class).getConfig().enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, @NonNull Response<ConfigResponse> response) {
                // Status 1 marks a usable configuration. Anything else is treated like a network
                // failure.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    // Only the first configuration entry is used. ScratchActivity reads its ad
                    // type and ad ids.
                    Const.config = response.body().getData().get(0);
                    // IronSource is started only when a key is present and ironsource is the
                    // chosen ad type.
                    if (!Const.config.getIronsourceKey().equals("") && Const.config.getAdType().equals("ironsource")) {
                        IronSource.init(SplashActivity.this, Const.config.getIronsourceKey(), () -> {
                        });
                    } else {
                        // The Audience Network SDK is initialized only for the fb ad type.
                        if (Const.config.getAdType().equals("fb")) {
                            AudienceNetworkAds.initialize(SplashActivity.this);
                        }
                    }

                    // The login flag saved in shared preferences decides whether to log in again
                    // or show the login screen.
                    if (pref.sharedPreferences.getBoolean("login", false)) {
                        // The stored identity is sent again, and the remaining request fields are
                        // sent as empty strings.
                        ApiClient.getClient(context).create(ApiInterface.class).login(Fun.buildLoginRequest(context, pref.getString("name"), pref.getString("email"), pref.getString("personud"), "", "", "", "")).enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                                // Only code 201 counts as a valid login. Any other code sends the
                                // user to the login screen.
                                if (response.isSuccessful() && response.body().getCode() == 201) {
                                    LoginResponse data = response.body();
                                    pref.saveUser(data.getUser().getUserId(), data.getUser().getUsername(), data.getUser().getEmail(), data.getUser().getPhone(), data.getUser().getProfile(), data.getUser().getToken());
                                    // commit writes the referral id synchronously before the next
                                    // screen opens.
                                    pref.editor.putString("refferal_id", data.getUser().getReferralId()).commit();
                                    // The balance is stored under the key walletbal.
                                    pref.putInt(data.getUser().getBalance(), "walletbal");
                                    startActivity(new Intent(context, MainActivity.class));
                                } else {
                                    startActivity(new Intent(context, LoginActivity.class));
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                startActivity(new Intent(context, LoginActivity.class));
                            }
                        });
                    } else {
                        startActivity(new Intent(context, LoginActivity.class));
                        // The slide animation is applied only on this path, not after a login
                        // attempt.
                        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                    }
                } else {
                    Toast.makeText(SplashActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                // A network failure leaves the user on this screen, and nothing retries the
                // request.
                Toast.makeText(SplashActivity.this, "Server Error", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
