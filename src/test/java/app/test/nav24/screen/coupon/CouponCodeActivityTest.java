/*
 * Drives a signed-in user's coupon screen: it checks the stats and banner, applies a code, fills
 * the URL dialog, places an order, then asks the server directly how many uses remain. Dialog
 * contents are read as the "|"-joined words of each visible TextView in the latest dialog, and
 * dialogWith waits until that text holds the given fragment, then returns it. Other cases cover a
 * failing order endpoint and a blank or unknown code.
 */
package app.test.nav24.screen.coupon;

import static app.test.nav24.Probe.auth;
import static app.test.nav24.Probe.post;
import static app.test.nav24.Probe.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.test.nav24.AppTest;
import app.test.nav24.Loop;
import app.test.nav24.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CouponCodeActivityTest extends AppTest {

    private CouponCodeActivity open() {
        signIn();
        CouponCodeActivity a = Robolectric.buildActivity(CouponCodeActivity.class).setup().get();
        // The stats container turning visible marks the end of the first load, so each test starts
        // from loaded stats.
        Loop.until(() -> a.binding.statsContainer.getVisibility() == View.VISIBLE);
        return a;
    }

    private static String dialogWith(String text) {
        Loop.until(() -> ShadowDialog.getLatestDialog() != null && dialogWords().contains(text));
        return dialogWords();
    }

    private static String dialogWords() {
        return words(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void validatesCodeAndPlacesCouponOrder() throws Exception {
        CouponCodeActivity a = open();
        assertTrue(a.binding.tvTodayDate.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("0", a.binding.tvTotalUsers.getText().toString());
        a.binding.imageSlider.getChildAt(0).performClick();
        Intent banner = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals(server.baseUrl() + "page/coupons", banner.getDataString());
        // The code is typed with spaces around it; the dialog must show it trimmed and still in
        // lower case.
        a.binding.couponEditText.setText(" welcome10 ");
        a.binding.applyBtn.performClick();
        String shown = dialogWith("Code: ");
        assertTrue(shown, shown.contains("Coupon applied|Code: welcome10|Type: 100 Instagram Likes|Order Limit: 5|"));
        Dialog urlDialog = ShadowDialog.getLatestDialog();
        View submit = urlDialog.findViewById(R.id.btnFinalSubmit);
        EditText url = urlDialog.findViewById(R.id.etSubmitUrl);
        // Submitting with an empty URL must set an error on the field and leave the dialog open.
        submit.performClick();
        assertEquals("URL is required", String.valueOf(url.getError()));
        assertTrue(urlDialog.isShowing());
        url.setText("https://instagram.com/p/1");
        submit.performClick();
        shown = dialogWith("Order Placed!");
        assertTrue(shown, shown.matches("(?s).*Coupon order placed\n\n📅 Date: \\d{4}-.*\n✅ Status: Confirmed.*"));
        // Asked directly, the server must report an order limit of 4, one less than the 5 shown
        // before the order.
        assertEquals(4, post(server.baseUrl(), "coupon", auth("coupon_code", "WELCOME10")).getJSONObject("data").getInt("order_limit"));
    }

    @Test
    public void couponOrderThatFailsIsReported() {
        signIn();
        // Only the order endpoint is broken, so applying the code still works and the failure
        // shows at submit.
        app.getSharedPreferences("API_PREFS", 0).edit().putString("coupon_order_api", server.baseUrl() + "missing").commit();
        CouponCodeActivity a = Robolectric.buildActivity(CouponCodeActivity.class).setup().get();
        a.binding.couponEditText.setText("WELCOME10");
        a.binding.applyBtn.performClick();
        dialogWith("Code: ");
        Dialog urlDialog = ShadowDialog.getLatestDialog();
        ((EditText) urlDialog.findViewById(R.id.etSubmitUrl)).setText("https://instagram.com/p/1");
        urlDialog.findViewById(R.id.btnFinalSubmit).performClick();
        Loop.until(() -> "Network Error. Order not placed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyCodeSendsNothingAndUnknownCodeShowsServerMessage() {
        CouponCodeActivity a = open();
        // A blank code must be stopped on the device with a toast and no dialog.
        a.binding.couponEditText.setText("  ");
        a.binding.applyBtn.performClick();
        assertEquals("Please enter a code", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        a.binding.couponEditText.setText("NOPE");
        a.binding.applyBtn.performClick();
        String shown = dialogWith("Failed");
        assertTrue(shown, shown.contains("Invalid coupon code"));
        // One dialog in all, that of NOPE, shows the blank code opened none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
