/*
 * Starts MainActivity through SplashActivity for a saved login against the shipped backend, which
 * is reset before each test. The first test works the phone dialog through four cases: local
 * length checks that never show the loading dialog, a server refusal, a successful save that
 * updates Pref and the backend, and a 500 answer from JobTests.answeredWith that leaves the dialog
 * open. The second test switches screens with the bottom navigation, reading the fragment in
 * R.id.container through shown. It then checks the two-press back exit against the looper clock.
 */
package com.lanberia.horrorringcalling;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lanberia.horrorringcalling.fragment.HomeFragment;
import com.lanberia.horrorringcalling.fragment.InviteFragment;
import com.lanberia.horrorringcalling.fragment.RedeemFragment;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
    }

    /**
     * Clicks a navigation item, lets pending work finish and returns whatever fragment now fills
     * the container.
     */
    private Fragment shown(MainActivity main, int item) throws Exception {
        main.findViewById(item).performClick();
        StartApp.settle(main);
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void thePhoneSheetSendsATenDigitNumberAndClosesOnlyWhenTheServerTakesIt() throws Exception {
        // With this saved login, the splash flow must end on MainActivity with the phone dialog
        // already showing.
        StartApp.saveLogin("01010101");
        MainActivity main = (MainActivity) StartApp.run(SplashActivity.class).get();
        assertTrue(main.phoneDialog.isShowing());
        EditText phone = main.phoneDialog.findViewById(R.id.input_ph);
        View update = main.phoneDialog.findViewById(R.id.update);
        // Empty and five-digit input are refused locally: the toast appears and no request starts,
        // so the loading dialog stays hidden.
        for (String refused : new String[]{"", "98765"}) {
            phone.setText(refused);
            update.performClick();
            assertEquals("Enter valid Phone no.", ShadowToast.getTextOfLatestToast());
            assertFalse(main.loadingDialog.isShowing());
        }

        ShadowToast.reset();
        // Ten digits with a dash pass the local check, so a request starts and the loading dialog
        // shows. Only after the answer settles does the same toast appear, and the dialog stays
        // open.
        phone.setText("98765-4321");
        update.performClick();
        assertTrue(main.loadingDialog.isShowing());
        StartApp.settle(main);
        assertEquals("Enter valid Phone no.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.phoneDialog.isShowing());

        phone.setText("9123456789");
        update.performClick();
        StartApp.settle(main);
        assertEquals("Update Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(main.phoneDialog.isShowing());
        assertEquals("9123456789", new Pref(main).getString("phone"));

        // The field still holds 9123456789, so this click sends a valid number, and the 500 answer
        // is what rejects it.
        main.phoneDialog.show();
        JobTests.answeredWith(new MockResponse().setResponseCode(500), () -> {
            update.performClick();
            StartApp.settle(main);
        });
        assertFalse(main.loadingDialog.isShowing());
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertTrue(main.phoneDialog.isShowing());
        // Asks the backend for the user through a sign request and expects the phone from the
        // successful update, so the failed call changed nothing on the server.
        assertEquals("9123456789", ApiClient.getClient(main).create(ApiInterface.class).userSign(Fun.buildLoginRequest(
                main, "demo1234", "demo@example.com", "", "", "", "sign", "")).execute().body().getUser().getPhone());
    }

    @Test
    public void theBottomNavigationSwitchesScreensAndBackTwiceWithinTwoSecondsExits() throws Exception {
        StartApp.saveLogin("100000000000000000002");
        MainActivity main = (MainActivity) StartApp.run(SplashActivity.class).get();
        assertTrue(shown(main, R.id.navInvite) instanceof InviteFragment);
        assertTrue(shown(main, R.id.navRedeem) instanceof RedeemFragment);
        assertTrue(shown(main, R.id.navHome) instanceof HomeFragment);

        // The first press only toasts. After two seconds on the looper clock that window has
        // passed, so the second press counts as a first press again and the third, right after it,
        // finishes the activity.
        main.onBackPressed();
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
