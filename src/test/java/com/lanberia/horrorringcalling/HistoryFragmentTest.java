/*
 * Drives the transactions tab of the wallet screen against the shipped backend. Each test signs in
 * through JobTests and makes transactions with direct API calls. It then opens WalletActivity and
 * takes page 0 of its pager adapter as the HistoryFragment. JobTests.idleUntil runs the main
 * looper until the list shows the expected row count, and then the rows and the fragment's
 * shimmer, empty and list views are checked. The second test builds view holders by hand to see
 * how binding one affects whether it can be recycled.
 */
package com.lanberia.horrorringcalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Builds a new WalletActivity on every call, so a call made after the saved user changes loads
     * that user's history from the start.
     */
    private static HistoryFragment openTransactions() {
        return (HistoryFragment) Robolectric.buildActivity(WalletActivity.class).setup().get().pagerAdapter.getItem(0);
    }

    private static TextView amount(HistoryFragment history, int row) {
        // Takes the row'th child currently laid out in the list, not the row'th adapter item, so
        // every checked row must be on screen.
        return history.binding.recyclerView.getChildAt(row).findViewById(R.id.amount);
    }

    @Test
    public void listsCreditsInGreenAndDebitsInRedAndShowsTheEmptyViewWithoutHistory() throws Exception {
        Pref pref = JobTests.signIn("1", "token-demo", 1500);
        JobTests.config("{\"adType\":\"google_adx\"}");
        Context context = RuntimeEnvironment.getApplication();
        ApiInterface api = ApiClient.getClient(context).create(ApiInterface.class);
        // Both transactions exist before the screen opens: a 50-coin promo credit and then a
        // redeem. The checks below expect the credit in child 0 and the debit in child 1.
        api.sendRequest(Fun.buildRequest(context, null, "promocodec", "WELCOME50", "1", "token-demo")).execute();
        api.sendRequest(RedeemActivity.buildRedeemPayload(context, "demo@upi", "upi", "1", "1", "token-demo")).execute();

        HistoryFragment history = openTransactions();
        // Waits for exactly two rows; by then the shimmer placeholder must be hidden.
        JobTests.idleUntil(() -> history.binding.recyclerView.getChildCount() == 2);
        assertEquals(View.GONE, history.binding.shimmerViewContainer.getVisibility());
        assertEquals("+50", amount(history, 0).getText().toString());
        // Credits are drawn in #2ABF88 and debits in #ff0000, compared as parsed colour ints.
        assertEquals(Color.parseColor("#2ABF88"), amount(history, 0).getCurrentTextColor());
        assertEquals("-1000", amount(history, 1).getText().toString());
        assertEquals(Color.parseColor("#ff0000"), amount(history, 1).getCurrentTextColor());

        // User 2 has no transactions, so the new screen must show the empty view and hide both the
        // shimmer and the list.
        pref.saveUser("2", "Player", "player@example.com", "9876543210", "", "token-player");
        HistoryFragment empty = openTransactions();
        JobTests.idleUntil(() -> empty.binding.empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.binding.shimmerViewContainer.getVisibility());
        assertEquals(View.GONE, empty.binding.recyclerView.getVisibility());
    }

    @Test
    public void bindingARowKeepsThatRowOutOfRecyclingAfterLaterRowsAreCreated() throws Exception {
        JobTests.signIn("1", "token-demo", 1500);
        JobTests.config("{\"adType\":\"google_adx\"}");
        Context context = RuntimeEnvironment.getApplication();
        ApiClient.getClient(context).create(ApiInterface.class)
                .sendRequest(Fun.buildRequest(context, null, "promocodec", "WELCOME50", "1", "token-demo")).execute();
        HistoryFragment history = openTransactions();
        // The single promo credit gives exactly one row, so position 0 has data to bind below.
        JobTests.idleUntil(() -> history.binding.recyclerView.getChildCount() == 1);

        // A second holder is created before the first is bound, so the bind at position 0 happens
        // after a later row exists; the first holder must then not be recyclable.
        RecyclerView.ViewHolder first = history.adapter.createViewHolder(history.binding.recyclerView, 0);
        history.adapter.createViewHolder(history.binding.recyclerView, 0);
        history.adapter.bindViewHolder(first, 0);
        assertFalse(first.isRecyclable());
    }
}
