package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.fineboost.core.plugin.BaseApplication;
import com.yifants.adboost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AgePolicyDialogTest {
    @Test
    public void firstStartAsksForTheBirthday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdsAgent.checkAgePolicy(activity);
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("For a better experience,please enter your \ndate of birth? Error:404",
                ((TextView) dialog.findViewById(R.id.yifants_url)).getText().toString());
    }
}
