/*
 * Walks one user through RedeemActivity against the shipped backend. The option grid loads as
 * three items in two columns with the native ad shown, a tap opens redeemDialog, and submit checks
 * the UPI ID locally before sending. Submit stays disabled while a request is out and is enabled
 * again once resultDialog shows. A first redeem of 1000 coins leaves 500, and a second option the
 * balance cannot cover is refused with no change. The backend's redeem history then holds the
 * first request's detail.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {

    @Test
    public void redeemsToAValidUpiIdAndRefusesWhatTheBalanceCannotPay() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        // This config item sets sc_Bredeem, and with it the screen is expected to show the native
        // template ad.
        JobTests.config("{\"adType\":\"google_adx\",\"sc_Bredeem\":true}");
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        JobTests.idleUntil(() -> activity.binding.recyclerView.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) activity.binding.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(activity.binding.banner.nativeTemplate.isShown());

        activity.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(activity.redeemDialog.isShowing());
        EditText upi = activity.redeemDialog.findViewById(R.id.phone);
        Button submit = activity.redeemDialog.findViewById(R.id.submit);
        assertTrue(activity.redeemDialog.findViewById(R.id.image).isShown());
        upi.setText("demo.upi");
        submit.performClick();
        assertEquals("Please Enter valid UPI ID", ShadowToast.getTextOfLatestToast());

        upi.setText("demo@upi");
        submit.performClick();
        // The button is disabled as soon as the request goes out, so it cannot be sent twice
        // before the answer arrives.
        assertFalse(submit.isEnabled());
        JobTests.idleUntil(() -> activity.resultDialog.isShowing());
        assertTrue(submit.isEnabled());
        assertEquals(500, pref.sharedPreferences.getInt("walletbal", 0));
        assertEquals("Redeem request submitted", ((TextView) activity.resultDialog.findViewById(R.id.messageTV)).getText().toString());
        assertEquals("Congratulation", ((TextView) activity.resultDialog.findViewById(R.id.detailTV)).getText().toString());
        activity.resultDialog.findViewById(R.id.close).performClick();

        // Both options use the same dialog and submit view, which still hold demo@upi, so the
        // second option is submitted at once.
        activity.binding.recyclerView.getChildAt(1).performClick();
        submit.performClick();
        JobTests.idleUntil(() -> activity.resultDialog.isShowing());
        assertEquals("Insufficient balance", ((TextView) activity.resultDialog.findViewById(R.id.messageTV)).getText().toString());
        assertEquals("Oops", ((TextView) activity.resultDialog.findViewById(R.id.detailTV)).getText().toString());
        // 500 coins cannot pay the second option, so the server refuses it and the balance is
        // unchanged.
        assertEquals(500, pref.sharedPreferences.getInt("walletbal", 0));

        // Item 0 of user 1's redeem history carries the accepted request's detail.
        assertEquals("UPI 10 (demo@upi)", ApiClient.getClient(activity).create(ApiInterface.class)
                .getRedeemHistory("1").execute().body().get(0).getDetail());
    }
}
