/*
 * Drives app start-up from SplashActivity through StartApp.run and StartApp.settle against the
 * local BackendServer, and checks which screen the app ends on. A fresh install ends on the login
 * screen. A saved login ends on the home screen, with the stored user data. The failure cases pass
 * a bad-status config or a dropped connection to JobTests.answeredWith, then check the toast or
 * the screen reached.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanberia.horrorringcalling.fragment.HomeFragment;
import com.lanberia.horrorringcalling.util.Const;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Reset after start so each test begins from the backend's default answers, whatever an
        // earlier test left behind.
        BackendServer.reset();
    }

    @Test
    public void aFreshInstallLoadsTheConfigAndReachesTheLoginScreen() throws Exception {
        // run keeps starting each app activity that settle returns until none is started, so get()
        // is the last screen; with no saved login that is LoginActivity.
        assertTrue(StartApp.run(SplashActivity.class).get() instanceof LoginActivity);
        // Const.config is the static the splash fills from the backend's config answer, so its key
        // proves the config was parsed.
        assertEquals("demo-offerwall-key", Const.config.getAlvarelKey());
    }

    @Test
    public void aSavedLoginLogsInAgainAndShowsTheUserOnTheHomeScreen() throws Exception {
        // Stores an empty user plus this Google id, as a device sign-in would, so the splash takes
        // the logged-in path.
        StartApp.saveLogin("100000000000000000002");
        MainActivity main = (MainActivity) StartApp.run(SplashActivity.class).get();

        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Hello, Test Player", home.binding.tvUserName.getText().toString());
        // The balance, name, token and referral id below all come from the backend's login answer
        // for this id, saved into Pref.
        assertEquals("120", home.binding.tvWalletBalance.getText().toString());
        Pref pref = new Pref(main);
        assertEquals("2", pref.getUserId());
        assertEquals("token-player", pref.getToken());
        assertEquals("PLAY02", pref.getString("refferal_id"));
    }

    @Test
    public void aConfigWithABadStatusOrNoAnswerShowsServerError() throws Exception {
        // Two failures in turn: a well-formed body whose status is 0, and a connection dropped
        // before any byte is sent.
        for (MockResponse answer : new MockResponse[]{new MockResponse().setBody("{\"status\":0,\"data\":[]}"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)}) {
            // Cleared per round so the toast check cannot pass on the previous round's toast.
            ShadowToast.reset();
            JobTests.answeredWith(answer, () -> {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                // Built directly so settle's result for the splash itself can be checked: null
                // means no app activity was started and the looper and calls drained.
                assertEquals(null, StartApp.settle(splash));
                assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
            });
        }
    }

    @Test
    public void aSavedLoginWhoseLoginGetsNoAnswerGoesToTheLoginScreen() throws Exception {
        StartApp.saveLogin("100000000000000000002");
        // The real config is fetched once and re-serialized, so the first queued answer is valid
        // and only the second request fails.
        String config = new Gson().toJson(JobTests.api().getConfig().execute().body());
        // Answers are consumed in request order: config first, then the login call that gets no
        // answer.
        JobTests.answeredWith(List.of(new MockResponse().setBody(config), new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)), () ->
                assertTrue(StartApp.run(SplashActivity.class).get() instanceof LoginActivity));
    }
}
