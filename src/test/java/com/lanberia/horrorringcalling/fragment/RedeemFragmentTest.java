/*
 * Opens MainActivity directly with a signed-in Pref holding 1500 coins, switches the bottom
 * navigation to the redeem tab, and waits for three redeem options to load. The first option is
 * sent through redeemDialog and its result dialog. The third opens OtherRedeemActivity with the
 * option's details as string extras.
 */
package com.lanberia.horrorringcalling.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanberia.horrorringcalling.MainActivity;
import com.lanberia.horrorringcalling.OtherRedeemActivity;
import com.lanberia.horrorringcalling.R;
import com.lanberia.horrorringcalling.JobTests;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemFragmentTest {

    @Test
    public void sendsAUpiOptionFromItsFormAndOpensOtherOptionsInOtherRedeem() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        JobTests.config("{\"adType\":\"google_adx\"}");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) host.findViewById(R.id.main_nav)).setSelectedItemId(R.id.navRedeem);
        // The tab switch replaces the container fragment through a posted transaction, so the
        // looper runs first.
        shadowOf(Looper.getMainLooper()).idle();
        RedeemFragment fragment = (RedeemFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        // Rows appear only after the options load, so the test polls until all three are laid out.
        JobTests.idleUntil(() -> fragment.binding.recyclerView.getChildCount() == 3);

        fragment.binding.recyclerView.getChildAt(0).performClick();
        ((EditText) fragment.redeemDialog.findViewById(R.id.phone)).setText("demo@upi");
        fragment.redeemDialog.findViewById(R.id.submit).performClick();
        JobTests.idleUntil(() -> fragment.resultDialog.isShowing());
        assertEquals("Redeem request submitted", ((TextView) fragment.resultDialog.findViewById(R.id.messageTV)).getText().toString());
        assertEquals("Congratulation", ((TextView) fragment.resultDialog.findViewById(R.id.detailTV)).getText().toString());
        // After the request the stored balance has gone from 1500 to 500.
        assertEquals(500, pref.sharedPreferences.getInt("walletbal", 0));

        fragment.binding.recyclerView.getChildAt(2).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherRedeemActivity.class.getName(), intent.getComponent().getClassName());
        // Every detail, numbers included, is passed as a string extra.
        assertEquals("bank", intent.getStringExtra("type"));
        assertEquals("3", intent.getStringExtra("id"));
        assertEquals("9000", intent.getStringExtra("coin"));
        assertEquals("100", intent.getStringExtra("amount"));
        assertEquals("bank.png", intent.getStringExtra("image"));
        assertTrue(intent.getStringExtra("title").startsWith("Bank"));
    }
}
