/*
 * Starts the app and gives CampaignManager one push campaign as a JSON array. It then calls
 * OptPushManager.showPush and checks that exactly one notification was posted, with the campaign's
 * title as its title and its sdesc as its text.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evnelia.clash.drawit.AppHost;
import com.fineboost.core.plugin.BaseApplication;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's push calls (nothing in the first commit feeds or schedules them, so a caller does), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @After
    public void end() throws Exception {
        AppHost.end();
    }

    @Test
    public void pushCampaignIsPosted() throws Exception {
        AppHost.start(3000);
        // The cast fails unless Robolectric's application is a BaseApplication, which showPush
        // takes.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Only title and sdesc are checked below; name, pkgname and weight are given but not
        // asserted.
        CampaignManager.loadPushCampaigns(new JSONArray(
                "[{\"name\":\"p1\",\"title\":\"Paint Party\",\"sdesc\":\"Draw with friends\",\"pkgname\":\"com.example.paint\",\"weight\":10}]"));

        OptPushManager.getInstance().showPush(app);

        // Robolectric's notification-manager shadow lists every notification posted so far.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Paint Party", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Draw with friends", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
