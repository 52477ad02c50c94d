/*
 * Drives the whole app once, as a user would see it, for manual inspection. It starts AppServer,
 * puts its base URL in the "nav24.server" system property, launches SplashActivity with a launcher
 * intent, then builds MainActivity from the intent the splash started. Once Home's platform list
 * has rows, it prints every visible text on screen and saves a PNG of the window.
 */
package app.test.nav24;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.splash.SplashActivity;

import java.io.FileOutputStream;

import nav24.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app in Robolectric, its host here, as a phone launches it, with the
 * server stand-in on a loopback port. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        // Set before any activity is built, so the app sees the server's address from its first
        // screen on.
        System.setProperty("nav24.server", server.baseUrl());
        // A phone has its own ANDROID_ID; Robolectric's device has none until it is given one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "host-device");
        // Main action plus launcher category is the intent a home screen sends to start the app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent[] next = new Intent[1];
        // The splash starts its next activity later, so the main looper is pumped until
        // Robolectric has recorded that intent; the one-slot array lets the lambda hand the intent
        // out.
        Loop.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView platforms = main.findViewById(R.id.rvPlatforms);
        // Waiting for rows makes the printout and the picture show loaded data, not an empty list.
        Loop.until(() -> platforms.getAdapter() != null && platforms.getAdapter().getItemCount() > 0);
        View screen = main.getWindow().getDecorView();
        printWords(screen);
        // The bitmap takes the decor view's size, which follows the w360dp-h740dp-xhdpi qualifiers
        // at 2 px per dp; native graphics mode makes draw fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the run must start where a target
        // folder exists.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
        server.stop();
    }

    /**
     * Depth first, parents before children; an INVISIBLE or GONE view hides its whole subtree, and
     * empty texts are not printed.
     */
    private static void printWords(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printWords(group.getChildAt(i));
        }
    }
}
