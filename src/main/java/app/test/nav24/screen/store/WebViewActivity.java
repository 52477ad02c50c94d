/*
 * Opens the URL from the intent's "url" extra in a WebView with JavaScript enabled; everything is
 * set up once in onCreate, so showing another URL needs a new launch.
 */
package app.test.nav24.screen.store;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.test.nav24.R;

/**
 * Shows the page of the intent's "url" extra; links open inside this view.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
