/*
 * Drives the order history and transaction history screens under Robolectric against the test
 * server that AppTest provides. Each test signs in and creates data through the server's own
 * actions (create_order here). It then builds the activity and waits for bound rows before reading
 * their text, buttons and toasts. Row text is compared in the '|'-separated, '|'-ended form that
 * words gives. Toasts are read through a helper that clears them, so each check waits for the
 * toast of its own click.
 */
package app.test.nav24.screen.history;

import static app.test.nav24.Probe.auth;
import static app.test.nav24.Probe.post;
import static app.test.nav24.Probe.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.AppTest;
import app.test.nav24.Loop;
import app.test.nav24.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends AppTest {

    /**
     * Places a 100-unit order for the given service id through create_order and fails the test at
     * once if the answer's status is false, so the screens below have data to list.
     */
    private void order(String serviceId, String url) throws Exception {
        assertTrue(post(server.baseUrl(), "create_order", auth("service_id", serviceId, "url", url, "quantity", "100")).getBoolean("status"));
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition gives null until that position is laid out and bound,
        // so the wait has to come before the second lookup.
        Loop.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast() {
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Clearing after the read makes the next call wait for a new toast instead of returning
        // this text again.
        ShadowToast.reset();
        return text;
    }

    @Test
    public void listsOrdersWithRefillAndCancelRequest() throws Exception {
        signIn();
        order("101", "https://instagram.com/me");
        order("102", "https://instagram.com/p/1");
        OrderHistoryActivity a = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvOrders);
        // The list is newest first: order #2 (service 102) sits at position 0 and order #1 at 1.
        // The ₹12.05 of order #1 is 100 × ₹120.5 / 1000, the rate of service 101.
        View newest = row(rv, 0), first = row(rv, 1);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(words(newest), words(newest).contains("Order ID: #2|Pending|https://instagram.com/p/1|₹3.50|"));
        // Row 0 (service 102) has its refill button hidden; the button of row 1 is the one clicked
        // below.
        assertEquals(View.GONE, newest.findViewById(R.id.btnRefill).getVisibility());
        assertTrue(words(first), words(first).contains("Order ID: #1|Pending|https://instagram.com/me|₹12.05|"));
        first.findViewById(R.id.btnRefill).performClick();
        assertEquals("Refill requested for order #1", toast());
        first.findViewById(R.id.cancel_order_btn).performClick();
        assertEquals("Cancel requested for order #1", toast());
        // Row 1 is looked up again instead of reusing first, so the button read is the one shown
        // after the cancel request.
        Button cancel = row(rv, 1).findViewById(R.id.cancel_order_btn);
        assertEquals("Cancel Requested", cancel.getText().toString());
        assertFalse(cancel.isEnabled());
        // Index 1 of the server's order_history is order #1, as on screen. Its request_cancle
        // being "yes" shows the request reached the server and did not only change the button.
        JSONObject kept = post(server.baseUrl(), "order_history", auth()).getJSONArray("data").getJSONObject(1);
        assertEquals("yes", kept.getString("request_cancle"));
        // Reopened, the order shows as requested from the server's answer.
        a = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        // A new activity carries no view state from the first one, so the disabled button on row 1
        // comes from the loaded data. Row 0 (order #2, never cancelled) stays enabled, so the flag
        // is kept per order.
        cancel = row(a.findViewById(R.id.rvOrders), 1).findViewById(R.id.cancel_order_btn);
        assertFalse(cancel.isEnabled());
        assertTrue(((Button) row(a.findViewById(R.id.rvOrders), 0).findViewById(R.id.cancel_order_btn)).isEnabled());
    }

    @Test
    public void listsTransactions() throws Exception {
        signIn();
        order("101", "https://instagram.com/me");
        TransationhistoryActivity a = Robolectric.buildActivity(TransationhistoryActivity.class).setup().get();
        View row = row(a.binding.rvTransactions, 0);
        assertEquals(1, a.binding.rvTransactions.getAdapter().getItemCount());
        // One order gives one debit: ₹12.05 taken from a starting ₹100.00 leaves the ₹87.95
        // balance. The date field only has to start with four digits and a dash.
        assertTrue(words(row), words(row).matches("debit\\|\\d{4}-.*\\|₹12.05\\|Balance: ₹87.95\\|"));
    }

    @Test
    public void transactionsEmptyAndServerDown() {
        signIn();
        Robolectric.buildActivity(TransationhistoryActivity.class).setup().get();
        assertEquals("No transaction history found!", toast());
        server.stop();
        // With the server stopped the load fails with "Network Error", yet the list still has an
        // adapter holding zero items; a null adapter would make the last check throw instead.
        TransationhistoryActivity a = Robolectric.buildActivity(TransationhistoryActivity.class).setup().get();
        assertEquals("Network Error", toast());
        assertEquals(0, a.binding.rvTransactions.getAdapter().getItemCount());
    }
}
