/*
 * Drives the profile tab of a signed-in main screen: it reads the loaded fields, taps level rows
 * to swap the benefits and rules text, then submits the update form first with an empty email and
 * then with a valid one. profile() opens the tab and returns only once the levels list holds seven
 * rows, so every check sees loaded data. Opening the tab a second time shows that the server kept
 * the new email and mobile.
 */
package app.test.nav24;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.test.nav24.screen.MainActivity;
import app.test.nav24.screen.profile.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileFragmentTest extends AppTest {

    private static View profile(MainActivity main) {
        View profile = Ui.tab(main, R.id.profile, ProfileFragment.class);
        Loop.until(() -> Ui.count(profile.findViewById(R.id.rvLevels)) == 7);
        return profile;
    }

    /**
     * idAndText alternates a view id and its expected text, so an odd length fails on idAndText[i
     * + 1], and each id must be an Integer for the cast.
     */
    private static void assertTexts(View view, Object... idAndText) {
        for (int i = 0; i < idAndText.length; i += 2) {
            assertEquals(idAndText[i + 1], Ui.text(view, (Integer) idAndText[i]));
        }
    }

    @Test
    public void profileLoadsSwapsLevelsAndUpdates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        View p = profile(main);
        assertTexts(p, R.id.etUserId, "1001", R.id.etEmail, "", R.id.etMobile, "", R.id.actvCountryCode, "+91",
                R.id.tvCurrentLevel, "Bronze", R.id.tvCurrentLevel1, "Bronze", R.id.tvCycle, "Monthly",
                R.id.tvUpdateCycle, "1st of every month", R.id.tvDistributeDate, "5th of every month",
                R.id.tvRewardDate, "10th of every month", R.id.your_benifts, "Your Benefits",
                R.id.benfits, "• Access to all services", R.id.your_rules, "Your Rules",
                R.id.maintense_rule, "• No minimum spend");
        RecyclerView levels = p.findViewById(R.id.rvLevels);
        assertEquals(asList("Bronze", "Silver", "Silver Plus", "Gold", "Diamond", "Platinum", "VIP"),
                Ui.column(levels, R.id.tvLevelName));
        // Row 3 is Gold in the list just checked; tapping it replaces the four benefit and rule
        // texts with that level's, and tapping row 0 (Bronze) brings back the defaults.
        Ui.row(levels, 3).performClick();
        assertTexts(p, R.id.your_benifts, "Gold Benefits", R.id.benfits, "• Priority support\n• 2% cashback",
                R.id.your_rules, "Gold Rules", R.id.maintense_rule, "• Spend ₹2,500 in a cycle");
        Ui.row(levels, 0).performClick();
        assertTexts(p, R.id.your_benifts, "Your Benefits", R.id.benfits, "• Access to all services");

        EditText email = p.findViewById(R.id.etEmail);
        ((EditText) p.findViewById(R.id.etMobile)).setText("9876543210");
        // The mobile is filled but the email is empty, so this click must stop at the form's own
        // check and set an error on the email field.
        p.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Enter email", email.getError().toString());
        email.setText("me@example.com");
        p.findViewById(R.id.btnUpdate).performClick();
        Loop.until(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));

        // Opening the tab again loads the profile afresh, so these texts come from the server
        // rather than from what was typed.
        View again = profile(main);
        assertTexts(again, R.id.etEmail, "me@example.com", R.id.etMobile, "9876543210");
        // Only the valid update was sent: an empty email would have drawn the server's "Enter a valid email".
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
