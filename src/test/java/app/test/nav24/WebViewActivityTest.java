/*
 * Starts the web view screen with a url extra and checks, through Robolectric's WebView shadow,
 * that exactly that URL was the last one loaded into its web view.
 */
package app.test.nav24;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.test.nav24.screen.store.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends AppTest {

    @Test
    public void loadsTheIntentsUrl() {
        String url = server.baseUrl() + "website_rul";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app, WebViewActivity.class).putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
