package app.test.nav24;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.screen.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Reads the screens' lists and texts in the tests of jobs 3 to 7. */
final class Ui {
    private Ui() {}

    // Taps a bottom tab and returns the view of the fragment it shows.
    static View tab(MainActivity main, int tab, Class<?> fragment) {
        main.findViewById(tab).performClick();
        FragmentManager fm = main.getSupportFragmentManager();
        Loop.until(() -> fragment.isInstance(fm.findFragmentById(R.id.fragment_container)));
        // requireView throws if the shown fragment has no view.
        return fm.findFragmentById(R.id.fragment_container).requireView();
    }

    // The next activity started after tapping a view.
    static Intent open(Activity from, View tapped) {
        tapped.performClick();
        // Null when the tap starts nothing; each call also consumes the intent it returns.
        return shadowOf(from).getNextStartedActivity();
    }

    static int count(RecyclerView list) {
        // A list whose adapter isn't set yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    // Lays the list out tall enough for every row, then returns row i as shown.
    static View row(RecyclerView list, int i) {
        // 20000 px tall keeps every row laid out; a row outside the layout has no view holder, and
        // the line below then fails.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(20000, EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Lays the list out again for every row.
        for (int i = 0; i < count(list); i++) texts.add(text(row(list, i), id));
        return texts;
    }
}
