/*
 * Runs Google sign-in on LoginActivity end to end against the shipped backend, which is started
 * and reset before each test. signIn clicks the Google button and skips the plain started-activity
 * record. It then answers the for-result launch with RESULT_OK and the given Intent, and returns
 * what StartApp.settle reports; null means no new screen opened. account wraps a
 * GoogleSignInAccount, built through reflection, in a result Intent. The three tests cover an
 * accepted account saved to Pref, an account the server refuses with a message dialog, and a
 * failed sign-in that sends nothing.
 */
package com.lanberia.horrorringcalling;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Taps the Google button and hands back what Google's sign-in screen returns. */
    private Intent signIn(Intent result) throws Exception {
        activity.binding.lgoogle.performClick();
        // Consumes the plain started-activity record so that the following for-result lookup
        // returns the sign-in request.
        shadowOf(activity).getNextStartedActivity();
        // Passes the result back under the same intent the activity launched, which is how
        // Robolectric routes it to the activity's result handling.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, RESULT_OK, result);
        return StartApp.settle(activity);
    }

    /** The account the sign-in screen puts in its result (its constructor is not public). */
    private static Intent account(String id, String email, String name) throws Exception {
        // getDeclaredConstructor throws NoSuchMethodException unless these twelve parameter types
        // match the library's constructor exactly.
        Constructor<GoogleSignInAccount> constructor = GoogleSignInAccount.class.getDeclaredConstructor(int.class,
                String.class, String.class, String.class, String.class, Uri.class, String.class, long.class,
                String.class, List.class, String.class, String.class);
        constructor.setAccessible(true);
        GoogleSignInAccount account = constructor.newInstance(3, id, null, email, name,
                Uri.parse("https://example.com/p.png"), null, Long.MAX_VALUE / 1000, id, new ArrayList<Scope>(), null, null);
        // The account is put under the googleSignInAccount extra, where a successful sign-in
        // result carries it.
        return new Intent().putExtra("googleSignInAccount", account);
    }

    @Test
    public void anAcceptedSignInSavesTheUserAndOpensTheMainScreen() throws Exception {
        // The expected id, token, referral code and 120-coin balance come from the backend's
        // record for this Google id; personud keeps the Google id itself.
        Intent next = signIn(account("100000000000000000002", "player@example.com", "Test Player"));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Pref pref = new Pref(activity);
        assertEquals("2", pref.getUserId());
        assertEquals("Test Player", pref.getString("name"));
        assertEquals("token-player", pref.getToken());
        assertEquals("PLAY02", pref.getString("refferal_id"));
        assertEquals(120, pref.sharedPreferences.getInt("walletbal", 0));
        assertEquals("100000000000000000002", pref.getString("personud"));
    }

    @Test
    public void aRefusedSignInShowsTheServerMessageUntilClosed() throws Exception {
        // The server refuses this account, so no next screen opens, and its message stays in
        // errorDialog until close is tapped.
        assertNull(signIn(account("100000000000000000003", "blocked@example.com", "Blocked User")));

        assertTrue(activity.errorDialog.isShowing());
        assertEquals("Your account is blocked", ((TextView) activity.errorDialog.findViewById(R.id.messageTV)).getText().toString());
        activity.errorDialog.findViewById(R.id.close).performClick();
        assertFalse(activity.errorDialog.isShowing());
    }

    @Test
    public void aFailedSignInSendsNothing() throws Exception {
        // The result holds only a failure status and no account, so no dialog may open and the
        // login flag must stay unset.
        assertNull(signIn(new Intent().putExtra("googleSignInStatus", new Status(12501))));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(new Pref(activity).sharedPreferences.getBoolean("login", false));
    }
}
