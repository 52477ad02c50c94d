package app.test.nav24.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

public class BaseActivity extends AppCompatActivity {

    /**
     * Lets the window draw behind the system bars, then pads appBar below the status bar and
     * root clear of the navigation bar and side cutouts, on top of their layout padding.
     */
    protected void applyDisplayCutouts(View root, View appBar) {
        // The window must stop fitting the system bars first; otherwise the content does not
        // extend under them and the padding below would leave a double gap.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Base paddings are read once, outside the listener. Insets can be dispatched many times,
        // and adding to the current padding would grow it on every pass.
        int appBarTop = appBar.getPaddingTop();
        int left = root.getPaddingLeft();
        int right = root.getPaddingRight();
        int bottom = root.getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            appBar.setPadding(appBar.getPaddingLeft(), appBarTop + insets.top,
                    appBar.getPaddingRight(), appBar.getPaddingBottom());
            v.setPadding(left + insets.left, v.getPaddingTop(), right + insets.right, bottom + insets.bottom);
            // Returned unconsumed so child views still receive the same insets.
            return windowInsets;
        });
    }
}
