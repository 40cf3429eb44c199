package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

// MyApp stops on FirebaseApp under the test host for now, so the SDK's start runs here.
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OfferWallTest {
    @Test
    public void offerWallLoadsItsPage() {
        AppInitializer.application = (BaseApplication) RuntimeEnvironment.getApplication();
        AppInitializer.getInstance().initialize();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfferWallActivity wall = new OfferWallActivity();

        wall.onCreate(host, null);

        assertSame(wall.webView, ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("file:///" + AppConfig.cacheDir + "/offerwall.htm", shadowOf(wall.webView).getLastLoadedUrl());
    }
}
