/*
 * Reaches InviteFragment the way a user does: start from SplashActivity with a saved login, then
 * click home's btnStart. It checks that the referral code from the login answer is shown, copied
 * to the clipboard with a toast, and placed in the share text with the app link.
 */
package com.lanberia.horrorringcalling.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.lanberia.horrorringcalling.MainActivity;
import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.SplashActivity;
import com.lanberia.horrorringcalling.StartApp;
import com.lanberia.horrorringcalling.util.Fun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    @Test
    public void theInviteScreenShowsTheReferralCodeToCopyAndShare() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        StartApp.saveLogin("100000000000000000002");
        MainActivity main = (MainActivity) StartApp.run(SplashActivity.class).get();
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).binding.btnStart.performClick();
        // The fragment swap is posted, so the looper runs before the container is read.
        shadowOf(getMainLooper()).idle();
        InviteFragment invite = (InviteFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // PLAY02 is the referral id the login answer stored for this Google id.
        assertEquals("PLAY02", invite.binding.inviteCode.getText().toString());

        invite.binding.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PLAY02", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());

        invite.binding.share.performClick();
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text is passed as the failure message so a mismatch shows what was shared.
        assertTrue(text, text.startsWith(main.getString(R.string.share_msg)) && text.contains("PLAY02") && text.contains(Fun.appLink));
    }
}
