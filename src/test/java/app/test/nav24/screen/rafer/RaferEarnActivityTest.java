/*
 * Tests the refer-and-earn screen under Robolectric. It covers the user's own code and rules, the
 * slider link, copying and sharing the code, and applying another user's code. It also covers the
 * My Referrals tab with an empty list, one referral and a stopped server. open() signs in and
 * waits until the own code is shown, which marks the screen's data as loaded. otherUser() logs in
 * a second account whose user_id and token let the test act for it directly on the server.
 */
package app.test.nav24.screen.rafer;

import static app.test.nav24.Probe.auth;
import static app.test.nav24.Probe.post;
import static app.test.nav24.Probe.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.AppTest;
import app.test.nav24.Loop;
import app.test.nav24.R;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RaferEarnActivityTest extends AppTest {

    private RaferEarnActivity open() {
        signIn();
        RaferEarnActivity a = Robolectric.buildActivity(RaferEarnActivity.class).setup().get();
        TextView code = a.findViewById(R.id.tvMyReferCode);
        // The code field starts empty and is filled from the server's answer, so non-empty text
        // means the load finished.
        Loop.until(() -> code.getText().length() > 0);
        return a;
    }

    private JSONObject otherUser() throws Exception {
        // A login from another device_id yields a second account; the answer carries its user_id
        // and token.
        return post(server.baseUrl(), "user_login", "device_id", "other-device");
    }

    private static String toast() {
        Loop.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Unlike the history test's helper this leaves the toast in place, so callers reset
        // ShadowToast before a click whose toast they wait for; otherwise an earlier toast would
        // end the wait at once.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsCodeRulesSharesAndAppliesAnotherCode() throws Exception {
        RaferEarnActivity a = open();
        // The own code is "NAV" followed by auth()[1], the same form used below to build the other
        // user's code.
        String code = "NAV" + auth()[1];
        assertEquals(code, ((TextView) a.findViewById(R.id.tvMyReferCode)).getText().toString());
        String rules = ((TextView) a.findViewById(R.id.tvRules)).getText().toString();
        assertTrue(rules, rules.contains("Hindi Rules:\n1. अपना कोड दोस्तों के साथ शेयर करें।")
                && rules.contains("English Rules:\n1. Share your code with friends."));
        // The apply box is shown while this account has no referrer; it is hidden once a code is
        // accepted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.applyReferBox).getVisibility());
        ((android.view.ViewGroup) a.findViewById(R.id.image_slider)).getChildAt(0).performClick();
        // Child 0 of the slider is the ImageView the slider stub adds, and tapping it reports the
        // shown slide. The next started activity carries the server's page/refer address as its
        // data.
        assertEquals(server.baseUrl() + "page/refer", shadowOf(a).getNextStartedActivity().getDataString());

        a.findViewById(R.id.btnCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", toast());

        a.findViewById(R.id.btnShareCode).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing goes through a chooser wrapping ACTION_SEND. It carries a content Uri from the
        // app's FileProvider as EXTRA_STREAM and the code plus website link in EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("app.test.nav24.provider", stream.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("referral code: " + code + "\n\nWebsite Link: " + server.baseUrl() + "website_rul"));

        EditText apply = a.findViewById(R.id.etApplyReferCode);
        apply.setText("NAV9999");
        ShadowToast.reset();
        a.findViewById(R.id.btnApplyRefer).performClick();
        // A code of no account created here is refused with a toast, and the box stays open for
        // another try.
        assertEquals("Invalid refer code", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.applyReferBox).getVisibility());

        String other = "NAV" + otherUser().getString("user_id");
        apply.setText(other);
        ShadowToast.reset();
        a.findViewById(R.id.btnApplyRefer).performClick();
        assertEquals("Refer Applied Successfully!", toast());
        assertEquals(View.GONE, a.findViewById(R.id.applyReferBox).getVisibility());
        // The server's refer_and_earn answer now names the other user's code as refer_by, so the
        // apply was stored and not only shown.
        assertEquals(other, post(server.baseUrl(), "refer_and_earn", auth()).getJSONObject("data").getString("refer_by"));
    }

    @Test
    public void myReferralsTabEmptyListAndError() throws Exception {
        RaferEarnActivity a = open();
        a.findViewById(R.id.btnApplyRefer).performClick();
        // An empty code is refused before anything else happens: the toast is read at once,
        // without waiting.
        assertEquals("Please enter a code", ShadowToast.getTextOfLatestToast());
        TabLayout tabs = a.findViewById(R.id.referTabLayout);
        TextView noData = a.findViewById(R.id.tvNoData);
        RecyclerView list = a.findViewById(R.id.rvMyReferrals);
        // Tab 1 is My Referrals; with nobody referred yet it shows the no-data label and hides the
        // list.
        tabs.getTabAt(1).select();
        Loop.until(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No Referrals Available", noData.getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        JSONObject other = otherUser();
        // The other account applies this user's code directly on the server, which creates the one
        // referral listed below.
        post(server.baseUrl(), "apply_refer", "user_id", other.getString("user_id"), "token", other.getString("token"),
                "refer_code", "NAV" + auth()[1]);
        // In TabLayout, selecting the tab already selected only reports a reselection, so tab 0 is
        // chosen first to make choosing tab 1 load the list again. On tab 0 the no-data label is
        // hidden.
        tabs.getTabAt(0).select();
        assertEquals(View.GONE, noData.getVisibility());
        tabs.getTabAt(1).select();
        Loop.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, list.getAdapter().getItemCount());
        // The new referral shows earnings of ₹100.00 and is still Pending.
        assertEquals("User ID: " + other.getString("user_id") + "|Earnings: ₹100.00|Pending|",
                words(list.findViewHolderForAdapterPosition(0).itemView));

        server.stop();
        // The same switch away and back makes tab 1 load again, now against the stopped server.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        Loop.until(() -> noData.getVisibility() == View.VISIBLE);
        // With the server down the label shows "Network Error" in place of the no-data text, and
        // the list stays hidden.
        assertEquals("Network Error", noData.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }
}
