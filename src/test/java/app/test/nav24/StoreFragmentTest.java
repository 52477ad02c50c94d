/*
 * Covers the store tab: its banner slider, payment list, contact links, and the balance button
 * that logs in again. store() opens the tab and returns once four payment rows are loaded. field()
 * reads private fields by reflection, both the slider's slides and the server's seed, which one
 * case edits before the screen loads. assertOpens checks that a tap either starts a view intent
 * for the page URL or opens the given in-app screen with that URL as its "url" extra. Other cases
 * cover a refused balance login, leaving the tab while a failing request is held back, and items
 * switched off in the seed.
 */
package app.test.nav24;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.home.HomeFragment;
import app.test.nav24.screen.store.StoreFragment;
import app.test.nav24.screen.store.WebViewActivity;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import nav24.server.AppServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StoreFragmentTest extends AppTest {

    /**
     * setAccessible lets the test read a private field; the object itself is returned, so changes
     * made to it, as to the seed, are seen by its owner.
     */
    private static Object field(Class<?> type, Object of, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }

    /**
     * A null screen means an external link: the intent must be ACTION_VIEW with the page URL as
     * its data; otherwise the named activity must be started with the URL in its url extra.
     */
    private void assertOpens(Intent intent, Class<?> screen, String page) {
        if (screen == null) {
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(server.baseUrl() + page, intent.getDataString());
        } else {
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(server.baseUrl() + page, intent.getStringExtra("url"));
        }
    }

    private View store(MainActivity main) {
        View store = Ui.tab(main, R.id.store, StoreFragment.class);
        Loop.until(() -> Ui.count(store.findViewById(R.id.rvPlatforms)) == 4);
        return store;
    }

    @Test
    public void storeShowsVisibleBannersPaymentsLinksAndRefreshesBalance() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        View store = store(main);
        ImageSlider slider = store.findViewById(R.id.image_slider);
        List<String> images = new ArrayList<>();
        for (Object slide : (List<?>) field(ImageSlider.class, slider, "slides")) images.add(((SlideModel) slide).imageUrl);
        // The slider's private slides list must hold exactly one image, banner3.
        assertEquals(singletonList(server.baseUrl() + "img/banner3.png"), images);
        assertOpens(Ui.open(main, slider.getChildAt(0)), null, "page/add-balance");

        RecyclerView payments = store.findViewById(R.id.rvPlatforms);
        assertEquals(asList("UPI", "Paytm", "Bank Transfer", "Crypto"), Ui.column(payments, R.id.tvTitle));
        // Rows 0 and 2 show that each payment method has its own target: UPI opens the in-app web
        // view, Bank Transfer an external link.
        assertOpens(Ui.open(main, Ui.row(payments, 0)), WebViewActivity.class, "page/pay-upi");
        assertOpens(Ui.open(main, Ui.row(payments, 2)), null, "page/pay-bank");
        assertOpens(Ui.open(main, store.findViewById(R.id.Whatsapp)), null, "page/whatsapp");
        assertOpens(Ui.open(main, store.findViewById(R.id.telegram)), WebViewActivity.class, "page/telegram");

        // The button logs in again and shows the server's balance; so does back (back_press_login_api).
        SharedPreferences user = app.getSharedPreferences("UserPrefs", Context.MODE_PRIVATE);
        // A stale balance of 5 is written first, so a later 100.00 can only come from the new
        // login, not from what sign-in saved.
        user.edit().putString("balance", "5").commit();
        View update = store.findViewById(R.id.balance_update_btn);
        update.performClick();
        // The button is disabled while its login runs and must be enabled again once the toast
        // shows.
        assertFalse(update.isEnabled());
        Loop.until(() -> "Balance Updated!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(update.isEnabled());
        assertEquals("100.00", user.getString("balance", ""));
        assertEquals("100.00", Ui.text(main, R.id.balance));
        // A balance of 7 is written again to show that back runs its own login as well; back also
        // returns the container to Home.
        user.edit().putString("balance", "7").commit();
        main.getOnBackPressedDispatcher().onBackPressed();
        Loop.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertEquals("100.00", user.getString("balance", ""));
        assertEquals("100.00", Ui.text(main, R.id.balance));
    }

    @Test
    public void refusedBalanceLoginShowsDialogAndEnablesButtonAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        // Clearing the device id after sign-in makes only the button's login fail; the button must
        // still be enabled again after the error dialog.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        View update = store(main).findViewById(R.id.balance_update_btn);
        update.performClick();
        assertFalse(update.isEnabled());
        Loop.until(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("device_id is required",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(update.isEnabled());
    }

    @Test
    public void leavingStoreBeforeItsRequestFailsIsSafe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        // Pointing the payment list at a missing path makes the store's request fail, and the lock
        // on server holds the answer back until Home has replaced the store.
        app.getSharedPreferences("API_PREFS", Context.MODE_PRIVATE).edit()
                .putString("payment_list_api", server.baseUrl() + "missing").commit();
        RecyclerView platforms = main.findViewById(R.id.rvPlatforms);
        Loop.until(() -> Ui.count(platforms) == 4);
        synchronized (server) { // the server answers once the store is gone
            main.findViewById(R.id.store).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            main.findViewById(R.id.home).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
        }
        Loop.until(() -> Ui.count(main.findViewById(R.id.rvPlatforms)) == 4);
        Loop.idleFor(500);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        // A failure that arrives after the store is gone must not show the Network Error toast,
        // and the screen must stay on Home.
        assertNotEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksAndButtonSwitchedOffStayHidden() throws Exception {
        // The seed is changed before sign-in and the screen are built, so the store loads the
        // switched-off values; the link uses the string "off" and the button the boolean false.
        JSONObject seed = (JSONObject) field(AppServer.class, server, "seed");
        seed.getJSONArray("extra_links").getJSONObject(0).put("visibility", "off");
        seed.getJSONArray("blance_update").getJSONObject(0).put("visibility", false);
        View store = store(Robolectric.buildActivity(MainActivity.class, signIn()).setup().get());
        assertEquals(View.GONE, store.findViewById(R.id.Whatsapp).getVisibility());
        // Only the first extra link was switched off, so telegram must stay visible.
        assertEquals(View.VISIBLE, store.findViewById(R.id.telegram).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.balance_update_btn).getVisibility());
    }
}
