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

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;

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

    /** A step of a test that may throw. */
    public interface Step {
        void run() throws Exception;
    }

    /**
     * Runs step with the app's backend calls answered by response alone, such as an HTTP error or a
     * dropped connection (SocketPolicy.DISCONNECT_AT_START); the shipped backend answers again after.
     */
    public static void answeredWith(MockResponse response, Step step) throws Exception {
        answeredWith(List.of(response), step);
    }

    /** As answeredWith, the calls answered in turn, the last answer for every call after it. */
    public static void answeredWith(List<MockResponse> answers, Step step) throws Exception {
        AtomicInteger calls = new AtomicInteger();
        Field client = ApiClient.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        Retrofit backend = ApiClient.getClient(context());
        try (MockWebServer server = new MockWebServer()) {
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return answers.get(Math.min(calls.getAndIncrement(), answers.size() - 1));
                }
            });
            client.set(null, backend.newBuilder().baseUrl(server.url("/")).build());
            step.run();
        } finally {
            client.set(null, backend);
        }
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
