package com.lanberia.horrorringcalling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.ironsource.mediationsdk.IronSource;
import com.lanberia.horrorringcalling.modal.ConfigResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the screen tests share: the shipped backend, a signed-in user and the app's state. */
public final class JobTests {
    /** The backend back to its data, the user signed in as the app saves it, the config loaded. */
    public static Pref signIn(String userId, String token, int balance) throws Exception {
        BackendServer.start();
        BackendServer.reset();
        Pref pref = new Pref(context());
        pref.saveUser(userId, "Player", "player@example.com", "", "", token);
        pref.setBalance(balance);
        Const.config = api().getConfig().execute().body().getData().get(0);
        Const.taskRequired = Const.taskOpened = Const.taskCompleted = false;
        Fun.spinClick = Fun.adClicked = Fun.clickTaskActive = false;
        Fun.minPrize = Fun.maxPrize = 0;
        MobileAds.noFill = IronSource.noFill = false;
        return pref;
    }

    /** Sets Const.config from the JSON of one config item, as SplashActivity reads it. */
    public static void config(String item) {
        Const.config = new Gson().fromJson("{\"data\":[" + item + "]}", ConfigResponse.class).getData().get(0);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static ApiInterface api() {
        return ApiClient.getClient(context()).create(ApiInterface.class);
    }

    static int balance(Pref pref) {
        return pref.sharedPreferences.getInt("walletbal", 0);
    }

    /** Runs the main looper until the backend has answered and done holds, or five seconds pass. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** As await, and the screen must then show what done asks for. */
    public static void idleUntil(BooleanSupplier shown) throws InterruptedException {
        await(shown);
        assertTrue(shown.getAsBoolean());
    }
}
