package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    @Test
    public void offerWallLoadsItsPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OfferWallActivity wall = new OfferWallActivity();

        wall.onCreate(host, null);

        assertSame(wall.webView, ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("file:///" + AppConfig.cacheDir + "/offerwall.htm", shadowOf(wall.webView).getLastLoadedUrl());
    }
}
