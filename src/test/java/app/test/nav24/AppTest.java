package app.test.nav24;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import app.test.nav24.screen.splash.SplashActivity;

import nav24.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: a fresh server stand-in per test, and the sign-in the splash does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Each test's server can have another address, so the property is set again for every
        // test.
        System.setProperty("nav24.server", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Given before any sign-in, since Robolectric's device has no ANDROID_ID of its own.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs SplashActivity as the launcher does and returns the intent it starts MainActivity with. */
    protected Intent signIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return nextStarted(splash);
    }

    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // A lambda may only capture effectively final locals, so the intent is passed out through
        // a one-slot array.
        Loop.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
