/*
 * Exercises the splash screen's sign-in against the local server. A successful login stores each
 * endpoint URL in API_PREFS and the user fields in UserPrefs, uploads the messaging token and
 * opens the main screen. A refused login (empty device id) and a stopped server both end in a
 * "Login Status" dialog, start nothing by themselves, and open the main screen only when OK is
 * pressed. login() posts the device id test-device straight to the server, so a test can read what
 * the server holds for that device.
 */
package app.test.nav24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.home.HomeFragment;
import app.test.nav24.screen.splash.SplashActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTest {

    @Test
    public void signInSavesApisAndUserUploadsFcmTokenAndOpensMain() throws Exception {
        Intent main = signIn();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        SharedPreferences api = app.getSharedPreferences("API_PREFS", 0);
        String base = server.baseUrl();
        // These two keys don't follow the naming patterns of the loops below, so they are checked
        // one by one.
        assertEquals(base + "user_login", api.getString("login_api", ""));
        assertEquals(base + "refer_and_earn", api.getString("refer_earn_api", ""));
        // This group is stored under the key plus an _api suffix, the next group under the bare
        // key; in both, the value is the server base followed by the key.
        for (String key : ("update_profile payment_list tutorial coupon apply_coupon my_refer banner home_service "
                + "service_detail create_order service_list apply_refer coupon_order order_history transaction_history").split(" ")) {
            assertEquals(base + key, api.getString(key + "_api", ""));
        }
        for (String key : ("get_profile chat message_send update_balance_btn update_balance_url website_rul refill "
                + "fcm_token notification request_cancel").split(" ")) {
            assertEquals(base + key, api.getString(key, ""));
        }
        // The recall setting is stored as a string and must parse to the long 30000.
        assertEquals(30000L, Long.parseLong(api.getString("notification_recall", "")));

        SharedPreferences user = app.getSharedPreferences("UserPrefs", 0);
        assertEquals("1001", user.getString("user_id", ""));
        assertEquals("100.00", user.getString("balance", ""));
        // getResult() returns the token only if the task has already completed; otherwise it
        // throws and the test fails.
        String fcm = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(fcm, user.getString("fcm_token", ""));
        // The upload reached the server: its next login of this device answers with the token.
        JSONObject[] again = new JSONObject[1];
        // The upload happens in the background, so login() is repeated until the server's answer
        // for this device carries the token; the last answer stays in again[0] for the token check
        // below.
        Loop.until(() -> fcm.equals((again[0] = login()).optString("fcm_token")));
        assertEquals(again[0].getString("token"), user.getString("token", ""));
    }

    @Test
    public void refusedLoginShowsDialogWhoseOkOpensMain() {
        // An empty ANDROID_ID makes the server refuse the login with "device_id is required",
        // which the dialog must show word for word.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Login Status", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("device_id is required", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Until OK is pressed, no activity is started and no user id is saved.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", app.getSharedPreferences("UserPrefs", 0).getString("user_id", ""));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firestoreUnreachableAttemptsNoLoginAndShowsDialogWhoseOkOpensMain() {
        // With the server stopped the first request fails, so no endpoint map is fetched and no
        // login URL is saved.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Loop.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Login Status", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Network Error: "));
        assertFalse(app.getSharedPreferences("API_PREFS", 0).contains("login_api"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no endpoint map the main screen still opens on Home, and polls no unread count.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The idle gives any late request time to run; the container must still hold Home
        // afterward.
        Loop.idleFor(500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
    }

    private JSONObject login() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "user_login").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("device_id=test-device".getBytes("UTF-8"));
            }
            // The \A delimiter makes next() return the whole response body as a single token.
            return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // Any I/O or JSON failure becomes a test failure, so callers need not handle checked
            // exceptions.
            throw new AssertionError(e);
        }
    }
}
