/*
 * Opens OtherRedeemActivity with the extras of one redeem option and submits its form against the
 * shipped backend. Submit checks the fields locally one at a time, with a toast for each, and
 * sends the request only when all of them pass. The server's answer then shows in activity.dialog,
 * read back through dialogText. The bank option shows the three-field bank layout and hides the
 * single detail field. The upi option hides the bank layout and takes a UPI ID in the detail
 * field.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherRedeemActivityTest {

    // The extras RedeemFragment gives for one redeem option.
    private static OtherRedeemActivity open(String id, String type) {
        // The coin and amount extras are 0, so the balance refusal below comes from the server's
        // price for the option id, not from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherRedeemActivity.class)
                .putExtra("id", id).putExtra("type", type).putExtra("image", type + ".png")
                .putExtra("title", "Option " + id).putExtra("coin", "0").putExtra("amount", "0");
        return Robolectric.buildActivity(OtherRedeemActivity.class, intent).setup().get();
    }

    private static String submit(OtherRedeemActivity activity) {
        // Returns the newest toast, which may belong to an earlier submit if this one showed none.
        activity.binding.submit.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String dialogText(OtherRedeemActivity activity, int id) {
        return ((TextView) activity.dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void checksTheBankFieldsInOrderThenSendsThem() throws Exception {
        JobTests.signIn("1", "token-demo", 1500);
        OtherRedeemActivity activity = open("3", "bank");
        assertEquals(View.VISIBLE, activity.binding.layoutBank.getVisibility());
        assertEquals(View.GONE, activity.binding.userDetail.getVisibility());

        // Each missing field is reported in turn, account number then name then IFSC, and a later
        // one only once the earlier ones are filled.
        assertEquals("Please Enter Valid Account Number", submit(activity));
        activity.binding.data1Input.setText("1234567890");
        assertEquals("Please Enter Valid Account Name", submit(activity));
        activity.binding.data2Input.setText("Demo User");
        assertEquals("Please Enter Valid Ifsc Code", submit(activity));
        activity.binding.data3Input.setText("BANK0001");
        submit(activity);
        // The server checks the three details before the balance, which cannot pay 9000 coins.
        JobTests.idleUntil(() -> activity.dialog.isShowing());
        assertEquals("Insufficient balance", dialogText(activity, R.id.messageTV));
        assertEquals("Oops", dialogText(activity, R.id.detailTV));
    }

    @Test
    public void sendsAnotherTypeWithAUpiIdStoresTheBalanceAndBackCloses() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        OtherRedeemActivity activity = open("1", "upi");
        assertEquals(View.GONE, activity.binding.layoutBank.getVisibility());

        activity.binding.userDetail.setText("demo.upi");
        // demo.upi is refused and demo@upi accepted, so the check needs more than a non-empty
        // field.
        assertEquals("Please Enter valid UPI ID", submit(activity));
        activity.binding.userDetail.setText("demo@upi");
        submit(activity);
        JobTests.idleUntil(() -> activity.dialog.isShowing());
        assertEquals("Redeem request submitted", dialogText(activity, R.id.messageTV));
        assertEquals("Congratulation", dialogText(activity, R.id.detailTV));
        // The starting 1500 coins less this option's 1000-coin price leaves 500, saved locally
        // from the server's answer.
        assertEquals(500, pref.sharedPreferences.getInt("walletbal", 0));

        activity.binding.back.performClick();
        assertTrue(activity.isFinishing());
    }
}
