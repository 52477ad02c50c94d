package app.test.nav24;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the paused main looper until a condition holds, while Volley works on its own threads. */
public final class Loop {
    private Loop() {}

    public static void until(BooleanSupplier done) {
        // A 15 s real-time limit, so a condition that never holds fails instead of hanging.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Volley delivers from its own threads; the pause gives them time to post to the
                // main looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs tasks posted while the condition was last checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms of real time, for answers that may or may not come. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Uses the 15 s limit of until, so ms above about 15000 throws "timed out".
        until(() -> System.currentTimeMillis() > end);
    }
}
