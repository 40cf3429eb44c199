/*
 * Checks AdsAgent.checkAgePolicy on the activity AppHost.start returns. Its dialog's text must end
 * in a clickable link that opens the privacy-policy URL from the manifest meta-data, and pressing
 * yes with no date of birth must leave the dialog open. The meta-data and the preference are
 * written before the app starts.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.evnelia.clash.drawit.AppHost;
import com.yifants.adboost.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's public age-policy call (the app declares no SHOW_AGE_POLICY, so a caller makes it), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AgePolicyDialogTest {
    @After
    public void end() throws Exception {
        AppHost.end();
    }

    @Test
    public void agePolicyLinksThePrivacyPolicyAndWaitsForTheBirthday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's package shadow adds this URL to the app's own meta-data, and the link
        // click must later open this same URL.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("PRIVACY_POLICY_URL", "https://example.com/privacy");
        // commit() finishes the write before AppHost.start runs.
        app.getSharedPreferences("config", 0).edit().putBoolean("tutorial", true).commit();
        Activity main = AppHost.start(3000);

        AdsAgent.checkAgePolicy(main);
        AppHost.follow(main, 100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView url = dialog.findViewById(R.id.yifants_url);
        // The text is matched whole, with the newline and the 《 》 around the link text included.
        assertEquals("For a better experience,please enter your \ndate of birth?《Privacy Policy》", url.getText().toString());
        ((Spanned) url.getText()).getSpans(0, url.length(), ClickableSpan.class)[0].onClick(url);
        // Clicking the first ClickableSpan must start an intent whose data string is the meta-data
        // URL.
        assertEquals("https://example.com/privacy", shadowOf(app).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.yifants_yes).performClick();
        assertTrue(dialog.isShowing());
    }
}
