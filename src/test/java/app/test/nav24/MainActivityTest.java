/*
 * Checks MainActivity's shell after a real sign-in through the splash. It covers the bottom tabs
 * swapping fragments in fragment_container with a back stack and one highlighted tab, and the
 * drawer opened by the back button whose entries start screens and close it. It also checks the
 * balance text reread from "UserPrefs" on resume and the notification permission request. Every
 * click is followed by one second of main-looper time so fades and drawer slides finish before the
 * asserts.
 */
package app.test.nav24;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.coupon.CouponCodeActivity;
import app.test.nav24.screen.history.OrderHistoryActivity;
import app.test.nav24.screen.history.TransationhistoryActivity;
import app.test.nav24.screen.home.HomeFragment;
import app.test.nav24.screen.profile.ProfileFragment;
import app.test.nav24.screen.rafer.RaferEarnActivity;
import app.test.nav24.screen.store.StoreFragment;
import app.test.nav24.screen.totorial.TotorialFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {
    /**
     * The four bottom tabs; assertShown expects a background on exactly one of them.
     */
    private static final int[] TABS = {R.id.home, R.id.store, R.id.tutorial, R.id.profile};

    /**
     * Trace: Home 0, Store 1, Tutorial 2, Profile 3, back to Tutorial 2; tapping Home then empties
     * the stack to 0 instead of pushing, so Tutorial then back returns to Home, and one more back
     * finishes the activity.
     */
    @Test
    public void tabsSwapFragmentsWithBackStackAndOneHighlight() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        assertShown(main, HomeFragment.class, R.id.home, 0);
        click(main, R.id.store);
        assertShown(main, StoreFragment.class, R.id.store, 1);
        click(main, R.id.tutorial);
        assertShown(main, TotorialFragment.class, R.id.tutorial, 2);
        click(main, R.id.profile);
        assertShown(main, ProfileFragment.class, R.id.profile, 3);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertShown(main, TotorialFragment.class, R.id.tutorial, 2);
        click(main, R.id.home);
        assertShown(main, HomeFragment.class, R.id.home, 0);
        click(main, R.id.tutorial);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertShown(main, HomeFragment.class, R.id.home, 0);
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerOpensFromBackButtonAndEntriesStartScreensAndClose() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        DrawerLayout dl = main.findViewById(R.id.dl);
        int[] entries = {R.id.menu_order_history, R.id.menu_transaction_history, R.id.menu_coupons, R.id.menu_refer};
        Class<?>[] screens = {OrderHistoryActivity.class, TransationhistoryActivity.class, CouponCodeActivity.class,
                RaferEarnActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The back button in the layout opens the drawer rather than going back.
            click(main, R.id.backButton);
            settle(dl);
            assertTrue(dl.isDrawerOpen(GravityCompat.START));
            click(main, entries[i]);
            settle(dl);
            // getNextStartedActivity consumes the recorded intent, so each pass sees only the
            // screen its own entry started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(dl.isDrawerOpen(GravityCompat.START));
        }
        click(main, R.id.backButton);
        settle(dl);
        // With the drawer open, system back closes the drawer and must not finish the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle(dl);
        assertFalse(dl.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // Back at the root leaves; where the system only moved the task back, back closes the drawer again on return.
        main.getOnBackPressedDispatcher().onBackPressed();
        click(main, R.id.backButton);
        settle(dl);
        main.getOnBackPressedDispatcher().onBackPressed();
        settle(dl);
        assertFalse(dl.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void balanceOnResumeAndNotificationPermission() {
        // setup runs through resume, so the balance shown is what the sign-in left in "UserPrefs".
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        MainActivity main = c.get();
        TextView balance = main.findViewById(R.id.balance);
        assertEquals("100.00", balance.getText().toString());
        // apply updates the in-memory preferences at once, so the following resume reads "42.50".
        app.getSharedPreferences("UserPrefs", 0).edit().putString("balance", "42.50").apply();
        c.pause().resume();
        assertEquals("42.50", balance.getText().toString());
        // Without the permission granted, the first run asks for POST_NOTIFICATIONS.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Built with no intent; since the permission is already granted, no request may be made.
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    // Robolectric draws nothing, so the drawer's slide is finished by hand (computeScroll runs on draw).
    private static void settle(DrawerLayout dl) {
        idle();
        dl.computeScroll();
        idle();
    }

    /**
     * One second of looper clock covers the fades and slides the helpers wait for.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idles first so pending fragment transactions commit, then checks the shown fragment's class,
     * the back stack depth and that only the given tab has a background.
     */
    private static void assertShown(MainActivity main, Class<?> fragment, int tab, int stack) {
        idle();
        assertEquals(fragment, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        assertEquals(stack, main.getSupportFragmentManager().getBackStackEntryCount());
        for (int id : TABS) assertEquals(id == tab, main.findViewById(id).getBackground() != null);
    }
}
