/*
 * Tests the email sign-in screen against the local backend server, which setUp starts and resets
 * so each test begins with the same accounts. DemoLoginActivity is not built directly: setUp
 * clicks the privacy view on LoginActivity and builds the screen from the intent that click
 * started. StartApp.settle gives the intent the screen went on to start, or null when sign-in
 * started nothing.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DemoLoginActivityTest {
    private DemoLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.privacy.performClick();
        // Builds from the intent the privacy click started, so the screen gets whatever extras
        // LoginActivity put in it.
        activity = Robolectric.buildActivity(DemoLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void signIn(String email, String password) {
        activity.binding.email.setText(email);
        activity.binding.password.setText(password);
        activity.binding.login.performClick();
    }

    @Test
    public void emailAndPasswordSignInAndOpenTheMainScreen() throws Exception {
        signIn("demo@example.com", "demo1234");

        // A right password opens MainActivity and stores the account's fields in Pref, checked
        // below.
        assertEquals(MainActivity.class.getName(), StartApp.settle(activity).getComponent().getClassName());
        Pref pref = new Pref(activity);
        assertEquals("1", pref.getUserId());
        assertEquals("Demo User", pref.getString("name"));
        assertEquals("token-demo", pref.getToken());
        assertEquals("DEMO01", pref.getString("refferal_id"));
        // The wallet balance is stored as an int, so it is read straight from the shared
        // preferences.
        assertEquals(1500, pref.sharedPreferences.getInt("walletbal", 0));
        assertEquals("01010101", pref.getString("personud"));
    }

    @Test
    public void emptyFieldsAreFlaggedFirstEmailThenPasswordAndAWrongPasswordShowsTheError() throws Exception {
        // An empty email is flagged first, even when the password is empty too; neither empty case
        // shows a dialog.
        signIn("", "");
        assertEquals("Please Enter Email", activity.binding.email.getError());
        assertEquals("Please Enter Email", ShadowToast.getTextOfLatestToast());
        signIn("demo@example.com", "");
        assertEquals("Please Enter Password", activity.binding.password.getError());
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A wrong password starts nothing and shows the server's message in errorDialog.
        signIn("demo@example.com", "wrong");
        assertEquals(null, StartApp.settle(activity));
        assertEquals("Invalid email or password", ((TextView) activity.errorDialog.findViewById(R.id.messageTV)).getText().toString());
        // The close view dismisses the dialog.
        activity.errorDialog.findViewById(R.id.close).performClick();
        assertFalse(activity.errorDialog.isShowing());
    }
}
