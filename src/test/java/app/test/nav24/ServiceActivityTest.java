/*
 * Checks the service list of one platform, opened from the second platform row on the main screen.
 * The list shows three services, is sorted again through the high, low and all chips, and opens
 * the details screen from a row or from its order button with that row's ids. A second case picks
 * a sort before the first answer is served, and only the chosen order may remain. Started with no
 * extras, the screen shows its empty-state view.
 */
package app.test.nav24;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.service.ServiceActivity;
import app.test.nav24.screen.service.ServiceDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceActivityTest extends AppTest {

    /**
     * Each extra defaults to -1 when absent, so a missing extra fails the comparison instead of
     * matching zero.
     */
    private static void assertDetails(Intent intent, int id, int serviceId, int refill) {
        assertEquals(ServiceDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("service_id", -1));
        assertEquals(serviceId, intent.getIntExtra("service_id2", -1));
        assertEquals(refill, intent.getIntExtra("refill", -1));
    }

    @Test
    public void servicesOfPlatformSortAndOpenDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        RecyclerView platforms = main.findViewById(R.id.rvPlatforms);
        Loop.until(() -> Ui.count(platforms) == 4);
        Intent youTube = Ui.open(main, Ui.row(platforms, 1));
        ServiceActivity services = Robolectric.buildActivity(ServiceActivity.class, youTube).setup().get();
        RecyclerView list = services.findViewById(R.id.rvServices);
        Loop.until(() -> Ui.count(list) == 3);
        List<String> all = asList("YouTube Views", "YouTube Subscribers", "YouTube Likes");
        assertEquals(all, Ui.column(list, R.id.tvServiceName));
        for (Object[] chip : new Object[][] {{R.id.chipHigh, asList("YouTube Subscribers", "YouTube Views", "YouTube Likes")},
                {R.id.chipLow, asList("YouTube Likes", "YouTube Views", "YouTube Subscribers")}, {R.id.chipAll, all}}) {
            services.findViewById((Integer) chip[0]).performClick();
            // Each chip clears the list before its answer arrives, so the count is 0 right after
            // the click, and the wait then sees the newly sorted three.
            assertEquals(0, Ui.count(list));
            Loop.until(() -> Ui.count(list) == 3);
            assertEquals(chip[1], Ui.column(list, R.id.tvServiceName));
        }
        // After the All chip, row 1 is YouTube Subscribers and must carry id 5, service id 202 and
        // refill 1; the order button on row 2 opens the same screen with 6, 203 and refill 0.
        assertDetails(Ui.open(services, Ui.row(list, 1)), 5, 202, 1);
        assertDetails(Ui.open(services, Ui.row(list, 2).findViewById(R.id.btnOrderNow)), 6, 203, 0);

        // No intent extras are given here, so the screen has no platform id and must show the
        // no-data view with an empty list.
        ServiceActivity none = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        View empty = none.findViewById(R.id.no_data_found);
        Loop.until(empty::isShown);
        assertEquals(0, Ui.count(none.findViewById(R.id.rvServices)));
    }

    @Test
    public void sortChosenBeforeTheFirstAnswerShowsOnlyItsList() {
        signIn();
        ServiceActivity services;
        synchronized (server) { // the server answers once the sort is chosen
            services = Robolectric.buildActivity(ServiceActivity.class,
                    new Intent(app, ServiceActivity.class).putExtra("platform_id", 2)).setup().get();
            services.findViewById(R.id.chipHigh).performClick();
        }
        RecyclerView list = services.findViewById(R.id.rvServices);
        // The wait ends at three or more rows, so rows added by the earlier answer would still end
        // it and then fail the order check; the half-second idle lets any late answer land first.
        Loop.until(() -> Ui.count(list) >= 3);
        Loop.idleFor(500);
        assertEquals(asList("YouTube Subscribers", "YouTube Views", "YouTube Likes"), Ui.column(list, R.id.tvServiceName));
    }
}
