package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lanberia.horrorringcalling.modal.ConfigResponse;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Pref;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the wallet and redeem tests share: the backend, a signed-in user, the config. */
public final class Screens {

    /** Starts the backend with its shipped data and saves the demo user's login, as sign-in does. */
    public static Pref signInDemoUser() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        Pref pref = new Pref(RuntimeEnvironment.getApplication());
        pref.saveUser("1", "Demo", "demo@example.com", "", "", "token-demo");
        pref.setBalance(1500);
        return pref;
    }

    /** Sets Const.config from the JSON of one config item, as SplashActivity reads it. */
    public static void config(String item) {
        Const.config = new Gson().fromJson("{\"data\":[" + item + "]}", ConfigResponse.class).getData().get(0);
    }

    /** Runs the main looper until the backend has answered and the screen shows it. */
    public static void idleUntil(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(shown.getAsBoolean());
    }
}
