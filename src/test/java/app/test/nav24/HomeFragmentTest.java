/*
 * Runs MainActivity's Home tab against the per-test AppServer after a sign-in through the splash.
 * It checks the app ID display and copy, banners rotating by their skip times and opening their
 * links, platform rows opening ServiceActivity, and the unread badge and its polling. It also
 * covers leaving Home before its answers arrive, and the "HomeCache" preferences, which are used
 * when 29 minutes old, refetched when 31 minutes old, and cleared and refetched on
 * pull-to-refresh.
 */
package app.test.nav24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.message.MessageActivity;
import app.test.nav24.screen.service.ServiceActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends AppTest {

    /**
     * setup takes the activity through create, start and resume, so Home is attached on return.
     */
    private MainActivity main(Intent signedIn) {
        return Robolectric.buildActivity(MainActivity.class, signedIn).setup().get();
    }

    @Test
    public void homeShowsIdBannersPlatformsAndBadge() {
        MainActivity main = main(signIn());
        RecyclerView platforms = main.findViewById(R.id.rvPlatforms);
        View badge = main.findViewById(R.id.text_notification_count);
        // Both conditions are awaited because the platform list and the badge come from separate
        // requests.
        Loop.until(() -> Ui.count(platforms) == 4 && badge.isShown());
        assertEquals("1", Ui.text(main, R.id.text_notification_count)); // the unread welcome message
        assertEquals("APP ID : 1001", Ui.text(main, R.id.uid));
        // Home copies the text with its "APP ID : " prefix, unlike the Profile tab, which copies
        // the bare id.
        main.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("APP ID : 1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("User ID Copied!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Instagram", "YouTube", "Facebook", "Telegram"), Ui.column(platforms, R.id.txtName));

        // Row 1 is "YouTube", the second platform, so the intent carries its id 2.
        Intent service = Ui.open(main, Ui.row(platforms, 1));
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(2, service.getIntExtra("platform_id", 0));

        // Banner 1 shows for its skip time (3 s), banner 2 then for 5 s; a tap opens the shown one's link.
        View slide = ((ViewGroup) main.findViewById(R.id.image_slider)).getChildAt(0);
        Intent link = Ui.open(main, slide);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "page/offer", link.getDataString());
        // idleFor moves the paused looper's clock, so the 3-second banner timer fires without real
        // waiting; 3 s plus 5 s brings banner 1 back below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(server.baseUrl() + "page/new-services", Ui.open(main, slide).getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(server.baseUrl() + "page/offer", Ui.open(main, slide).getDataString());

        Intent chat = Ui.open(main, main.findViewById(R.id.notification));
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void unreadCountIsPolledWithoutStartingThreads() throws Exception {
        MainActivity main = main(signIn());
        View badge = main.findViewById(R.id.text_notification_count);
        Loop.until(() -> Ui.count(main.findViewById(R.id.rvPlatforms)) == 4 && badge.isShown());
        // The baseline count is taken once Home's first requests are done, so only growth from
        // polling is measured.
        long threads = Probe.volleyThreads();
        Probe.post(server.baseUrl(), "chat", Probe.auth()); // reads the welcome message
        // Three 30-second steps give 90 s of looper time, enough for a poll to see that the
        // message is read and hide the badge.
        for (int poll = 0; poll < 3; poll++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Loop.until(() -> !badge.isShown());
        // No poll may leave extra Volley threads running beyond the baseline.
        assertTrue(Probe.volleyThreads() <= threads);
    }

    @Test
    public void leavingHomeBeforeItsAnswersArriveIsSafe() {
        Intent signedIn = signIn();
        MainActivity main;
        synchronized (server) { // the server answers once Home is gone
            main = main(signedIn);
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            main.findViewById(R.id.store).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the fade ends
            assertNull(home.getView());
        }
        // After the tab switch this id resolves to the Store tab's list; the extra half second
        // shows that late Home answers do not change its four rows.
        RecyclerView payments = main.findViewById(R.id.rvPlatforms);
        Loop.until(() -> Ui.count(payments) == 4);
        Loop.idleFor(500);
        assertEquals(4, Ui.count(payments));
    }

    /**
     * Writes lenient org.json text (unquoted keys, single quotes) with one platform of the given
     * name, stamped age milliseconds in the past; commit writes at once, before the activity reads
     * it.
     */
    private void cache(long age, String platform) {
        app.getSharedPreferences("HomeCache", Context.MODE_PRIVATE).edit()
                .putString("banner_json", "{status:true,banners:[{image:'x',skip_time:3,click_link:'http://cached/'}]}")
                .putString("platform_json", "{status:true,data:[{id:9,platform_name:'" + platform + "',platform_logo:''}]}")
                .putLong("last_cache_time", System.currentTimeMillis() - age).commit();
    }

    // What the widget calls at the end of a pull (its animation does not run without drawing).
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // Reads the widget's private listener field by name, so this breaks if the widget renames
        // it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void freshCacheIsShownWithoutServerStaleCacheAndPullRefetch() throws Exception {
        Intent signedIn = signIn();
        // 29 minutes old counts as fresh.
        cache(29 * 60 * 1000, "Cached");
        MainActivity main = main(signedIn);
        RecyclerView platforms = main.findViewById(R.id.rvPlatforms);
        // Checked right after setup with no looper pumping, so the row must come from the cache.
        assertEquals("Cached", Ui.text(Ui.row(platforms, 0), R.id.txtName));
        // The unread count's answer comes back after the server would have answered Home's own requests.
        Loop.until(() -> main.findViewById(R.id.text_notification_count).isShown());
        // By now any Home answer would have arrived; one cached row still shown means no fetch
        // replaced it.
        assertEquals(1, Ui.count(platforms));
        assertEquals("Cached", Ui.text(Ui.row(platforms, 0), R.id.txtName));
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // Set by hand as a real pull would, so the later isRefreshing check proves the refresh was
        // ended.
        swipe.setRefreshing(true);
        pull(swipe);
        // The pull clears the list at once, before the new answer arrives.
        assertEquals(0, Ui.count(platforms));
        Loop.until(() -> Ui.count(platforms) == 4 && !swipe.isRefreshing());
        assertEquals("Instagram", Ui.text(Ui.row(platforms, 0), R.id.txtName));

        // 31 minutes old counts as stale, so the server's four platforms replace it and the stamp
        // is renewed within the last minute.
        cache(31 * 60 * 1000, "Stale");
        MainActivity again = main(signedIn);
        RecyclerView list = again.findViewById(R.id.rvPlatforms);
        Loop.until(() -> Ui.count(list) == 4);
        assertEquals("Instagram", Ui.text(Ui.row(list, 0), R.id.txtName));
        assertTrue(app.getSharedPreferences("HomeCache", Context.MODE_PRIVATE)
                .getLong("last_cache_time", 0) > System.currentTimeMillis() - 60000);
    }
}
