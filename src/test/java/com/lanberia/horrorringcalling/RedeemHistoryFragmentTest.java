/*
 * Checks the redeem tab, page 1 of WalletActivity's pager adapter, against the shipped backend.
 * One redeem is made by a direct API call before the screen opens. Its row must show the detail, a
 * non-empty second line and the amount, and the shimmer must be gone. Detaching and attaching the
 * fragment rebuilds its view, and the adapter must still hold one item. A user with no redeems and
 * a backend that drops the connection must both end on the no-data layout with no shimmer.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class RedeemHistoryFragmentTest {

    private static RedeemHistoryFragment openRedeems() {
        // A new activity on every call, so each opened fragment loads for whichever user is saved
        // at that moment.
        return (RedeemHistoryFragment) Robolectric.buildActivity(WalletActivity.class).setup().get().pagerAdapter.getItem(1);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachRedeemOnceAlsoInARecreatedViewAndShowsNoDataWithoutRedeemsOrAnAnswer() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        JobTests.config("{\"adType\":\"google_adx\"}");
        Context context = RuntimeEnvironment.getApplication();
        ApiClient.getClient(context).create(ApiInterface.class)
                .sendRequest(RedeemActivity.buildRedeemPayload(context, "demo@upi", "upi", "1", "1", "token-demo")).execute();

        RedeemHistoryFragment redeems = openRedeems();
        JobTests.idleUntil(() -> redeems.binding.recyclerView.getChildCount() == 1);
        View row = redeems.binding.recyclerView.getChildAt(0);
        assertEquals("UPI 10 (demo@upi)", text(row, R.id.textview1));
        // The second line is checked only for having some text.
        assertFalse(text(row, R.id.textview2).isEmpty());
        assertEquals("10", text(row, R.id.amount));
        assertEquals(View.GONE, redeems.binding.shimmerLayout.getVisibility());

        // commitNow runs each transaction at once; detach then attach tears down and rebuilds the
        // fragment's view on the same fragment instance.
        redeems.getParentFragmentManager().beginTransaction().detach(redeems).commitNow();
        redeems.getParentFragmentManager().beginTransaction().attach(redeems).commitNow();
        JobTests.idleUntil(() -> redeems.binding.shimmerLayout.getVisibility() == View.GONE);
        // The count must still be 1 after the rebuild, so loading again must not add the same
        // redeem twice.
        assertEquals(1, redeems.adapter.getItemCount());

        pref.saveUser("2", "Player", "player@example.com", "9876543210", "", "token-player");
        RedeemHistoryFragment empty = openRedeems();
        JobTests.idleUntil(() -> empty.binding.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.binding.shimmerLayout.getVisibility());

        // DISCONNECT_AT_START closes the connection before any answer, so the call fails outright
        // instead of returning an error body; the screen must still clear the shimmer.
        JobTests.answeredWith(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START), () -> {
            RedeemHistoryFragment unanswered = openRedeems();
            JobTests.idleUntil(() -> unanswered.binding.noDataLayout.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, unanswered.binding.shimmerLayout.getVisibility());
        });
    }
}
