/*
 * Tests the tutorial tab: its two videos, the view intent a row opens, and the "Error Loading
 * Videos" toast once the server is stopped and the tab is opened again. The second case opens and
 * leaves the tab three times, then waits for the live Volley network threads to fall back to their
 * count before the visits, so the visits must leave no queue running. A failing request is then
 * held back until the fragment's view is gone, and no toast may follow.
 */
package app.test.nav24;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.home.HomeFragment;
import app.test.nav24.screen.totorial.TotorialFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TutorialTest extends AppTest {

    @Test
    public void tutorialsListOpensLinksAndReportsErrors() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        RecyclerView list = Ui.tab(main, R.id.tutorial, TotorialFragment.class).findViewById(R.id.rvTutorial);
        Loop.until(() -> Ui.count(list) == 2);
        assertEquals(asList("How to place an order", "How to add balance"), Ui.column(list, R.id.tvTitle));
        Intent link = Ui.open(main, Ui.row(list, 1));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.baseUrl() + "page/video-add-balance", link.getDataString());

        server.stop();
        // Switching away and back makes the tab load again, now against the stopped server.
        Ui.tab(main, R.id.home, HomeFragment.class);
        Ui.tab(main, R.id.tutorial, TotorialFragment.class);
        Loop.until(() -> "Error Loading Videos".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void comingBackLeavesNoQueueRunningAndALateErrorIsSafe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        Loop.until(() -> Ui.count(main.findViewById(R.id.rvPlatforms)) == 4);
        // Threads running before the visits are the baseline the count must return to.
        long threads = Probe.volleyThreads();
        for (int visit = 0; visit < 3; visit++) {
            RecyclerView list = Ui.tab(main, R.id.tutorial, TotorialFragment.class).findViewById(R.id.rvTutorial);
            Loop.until(() -> Ui.count(list) == 2);
            Ui.tab(main, R.id.home, HomeFragment.class);
        }
        Loop.until(() -> Probe.volleyThreads() <= threads);

        // The reset makes the final null check see only toasts raised from here on.
        ShadowToast.reset();
        app.getSharedPreferences("API_PREFS", 0).edit().putString("tutorial_api", server.baseUrl() + "missing").commit();
        synchronized (server) { // the server answers once the tutorials are gone
            Ui.tab(main, R.id.tutorial, TotorialFragment.class);
            Fragment tutorials = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            Ui.tab(main, R.id.home, HomeFragment.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the fade ends
            // A null view shows the fragment's view was destroyed while the failing request was
            // still held back.
            assertNull(tutorials.getView());
        }
        Loop.idleFor(500);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
