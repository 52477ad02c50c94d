/*
 * Tests the service details screen under Robolectric: the loaded details and balance, the live
 * total, placing an order, and the checks that run before an order is sent. open() starts the
 * screen with the extras a service list row would pass. Each test then waits until the service
 * name is shown. click() presses Place Order and returns the text of any dialog it opened, or null
 * when the press only set a field error.
 */
package app.test.nav24.screen.service;

import static app.test.nav24.Probe.auth;
import static app.test.nav24.Probe.post;
import static app.test.nav24.Probe.user;
import static app.test.nav24.Probe.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import app.test.nav24.databinding.ActivityServiceDetailsBinding;
import app.test.nav24.AppTest;
import app.test.nav24.Loop;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ServiceDetailsActivityTest extends AppTest {

    private ServiceDetailsActivity open() {
        signIn();
        // As ServiceAdapter opens "Instagram Followers": row id 1, service_id 101, refill 1.
        Intent intent = new Intent(app, ServiceDetailsActivity.class)
                .putExtra("service_id", 1).putExtra("service_id2", 101).putExtra("refill", 1);
        return Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
    }

    private static String click(ActivityServiceDetailsBinding b) {
        // The latest dialog from before the click is kept so a new one can be told apart; if the
        // latest dialog is still that one, the click opened none.
        Dialog before = ShadowDialog.getLatestDialog();
        b.btnPlaceOrder.performClick();
        Loop.until(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == before) return null;
        // Dismissed before its text is read so it does not stay open behind later clicks.
        d.dismiss();
        return words(d.getWindow().getDecorView());
    }

    @Test
    public void showsDetailsAndPlacesOrder() throws Exception {
        ServiceDetailsActivity a = open();
        ActivityServiceDetailsBinding b = a.binding;
        Loop.until(() -> b.tvDetailName.getText().length() > 0);
        assertEquals("Instagram Followers", b.tvDetailName.getText().toString());
        // The rate drives the total: 2 units give 2 × 120.5 / 1000 = 0.241, shown with seven
        // decimals as ₹0.2410000.
        assertEquals("Rate: ₹120.5 per 1000", b.tvDetailPrice.getText().toString());
        assertEquals("Min: 100 - Max: 10000", b.tvDetailMinMax.getText().toString());
        assertTrue(b.exampleUrlAndRule.getText().toString().contains("https://instagram.com/username"));
        assertEquals("100.00", b.balance.getText().toString());
        b.etQuantity.setText("2");
        assertEquals("₹0.2410000", b.tvTotalPrice.getText().toString());
        // Appending "00" makes the quantity 200, so the total becomes 200 × 120.5 / 1000 = ₹24.1;
        // the total follows each edit.
        b.etQuantity.append("00");
        assertEquals("₹24.1000000", b.tvTotalPrice.getText().toString());
        b.etUrl.setText("https://instagram.com/me");
        b.btnPlaceOrder.performClick();
        Loop.until(() -> ShadowDialog.getLatestDialog() != null);
        String shown = words(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("Order Confirmed!") && shown.contains("Order ID: #1")
                && shown.contains("Service ID: 101") && shown.contains("Quantity: 200"));
        // The order costs ₹24.10, so the starting ₹100.00 falls to ₹75.90 on the server and on
        // screen.
        assertEquals("75.90", user("balance"));
        assertEquals("75.90", b.balance.getText().toString());
        JSONArray orders = post(server.baseUrl(), "order_history", auth()).getJSONArray("data");
        // As the first order it is #1, and the server lists exactly it with the typed link and
        // price.
        assertEquals(1, orders.length());
        assertEquals("https://instagram.com/me", orders.getJSONObject(0).getString("url"));
        assertEquals("24.10", orders.getJSONObject(0).getString("price"));
    }

    @Test
    public void checksLinkQuantityLimitsAndBalanceInOrder() throws Exception {
        ServiceDetailsActivity a = open();
        ActivityServiceDetailsBinding b = a.binding;
        Loop.until(() -> b.tvDetailName.getText().length() > 0);
        // Quantity 50 is below the minimum, yet with no link the link error comes first and no
        // dialog opens.
        b.etQuantity.setText("50");
        assertNull(click(b));
        assertEquals("Enter Link/URL", String.valueOf(b.tilUrl.getError()));
        b.etUrl.setText("https://instagram.com/me");
        b.etQuantity.setText("");
        assertNull(click(b));
        assertEquals("Enter Quantity", String.valueOf(b.tiQuantity.getError()));
        b.etQuantity.setText("50");
        String shown = click(b);
        assertTrue(shown, shown.contains("Minimum Limit Error") && shown.contains("below this service's minimum"));
        // A quantity under the minimum gives both a dialog and the field error.
        assertEquals("Min limit is 100", String.valueOf(b.tiQuantity.getError()));
        // Above the max the typed digit is refused, so the max dialog cannot be reached once loaded.
        b.etQuantity.setText("1000");
        // 1000 plus one more digit would be 10001, above the 10000 max, so the digit is refused;
        // the field keeps 1000 and shows the max error.
        b.etQuantity.append("1");
        assertEquals("1000", b.etQuantity.getText().toString());
        assertEquals("Cannot exceed max limit: 10000", String.valueOf(b.tiQuantity.getError()));
        // 1000 units cost 1000 × 120.5 / 1000 = ₹120.50, above the ₹100.00 balance, so the balance
        // check stops the order.
        shown = click(b);
        assertTrue(shown, shown.contains("Low Balance") && shown.contains("Your balance is too low"));
        // Nothing reached the server: no order, balance still 100.00, and the button stays usable.
        assertTrue(b.btnPlaceOrder.isEnabled());
        assertEquals(0, post(server.baseUrl(), "order_history", auth()).getJSONArray("data").length());
        assertEquals("100.00", user("balance"));
    }

    @Test
    public void quantityTooLongForAnIntBeforeDetailsArriveIsOverTheMax() {
        signIn();
        // Unlike open(), no refill extra is passed.
        Intent intent = new Intent(app, ServiceDetailsActivity.class).putExtra("service_id", 1).putExtra("service_id2", 101);
        synchronized (server) { // the details have not arrived yet
            ActivityServiceDetailsBinding b = Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get().binding;
            // The link is set so the link check passes and only the quantity is judged.
            b.etUrl.setText("https://instagram.com/me");
            // 99,999,999,999 is larger than Integer.MAX_VALUE (2,147,483,647). With the limits not
            // yet loaded the test expects the maximum error with a limit of 0.
            b.etQuantity.setText("99999999999");
            String shown = click(b);
            assertTrue(shown, shown.contains("Maximum Limit Error"));
            assertEquals("Max limit is 0", String.valueOf(b.tiQuantity.getError()));
        }
    }
}
