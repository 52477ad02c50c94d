package app.test.nav24;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Direct calls to the server stand-in, the signed-in user's prefs, and the words a view shows. */
public final class Probe {
    private Probe() {}

    /** Form POST to base + path with name/value pairs; the JSON answer. */
    public static JSONObject post(String base, String path, String... pairs) throws Exception {
        // Pairs come as name, value, name, value; an odd count fails on the missing value. Only
        // values are URL-encoded, so ("code", "a b") sends "code=a+b".
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(UTF_8));
        }
        // A non-2xx answer throws from getInputStream, so a refused request fails the caller.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), UTF_8));
    }

    public static byte[] get(String url) throws Exception {
        return new URL(url).openStream().readAllBytes();
    }

    public static String user(String key) {
        // Null when the key was never saved, for example before sign-in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserPrefs", 0).getString(key, null);
    }

    /** The signed-in user's id and token, to append to a post's pairs. */
    public static String[] auth(String... pairs) {
        // copyOf pads the four new slots with nulls; the lines below fill them. With no one signed
        // in the values stay null.
        String[] all = java.util.Arrays.copyOf(pairs, pairs.length + 4);
        all[pairs.length] = "user_id";
        all[pairs.length + 1] = user("user_id");
        all[pairs.length + 2] = "token";
        all[pairs.length + 3] = user("token");
        return all;
    }

    /** Volley's network threads that are running now. */
    public static long volleyThreads() {
        // A snapshot: threads that stop after this call still count, and ones started later don't.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /** The text of every shown TextView under view, joined by "|". */
    public static String words(View view) {
        // A view that isn't VISIBLE hides its whole subtree. A layout holding TextViews "A" and
        // "B" gives "A|B|".
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder s = new StringBuilder();
        if (view instanceof TextView) s.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }
}
