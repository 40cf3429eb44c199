/*
 * Starts the app, then opens AdActivity with OfferWallActivity named as its page and unique_id
 * "1". The page's WebView must be the content view's first child and must load offerwall.htm from
 * AppConfig.cacheDir. A displayed broadcast naming the id must go out, and back must finish the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.evnelia.clash.drawit.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SDK's offer wall page (nothing in the app opens it, so a caller does), in the ad activity, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    @After
    public void end() throws Exception {
        AppHost.end();
    }

    @Test
    public void offerWallLoadsItsPageInTheAdActivityAndBackLeaves() throws Exception {
        Activity main = AppHost.start(3000);
        main.startActivity(new Intent(main, AdActivity.class)
                .putExtra(AdActivity.EXTRA_PAGE_CLASS, OfferWallActivity.class.getName()).putExtra("unique_id", "1"));
        // The activity that follow returns must be the AdActivity just started, or the cast fails
        // the test.
        AdActivity host = (AdActivity) AppHost.follow(main, 100);

        OfferWallActivity wall = (OfferWallActivity) host.page;
        assertSame(wall.webView, ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("file:///" + AppConfig.cacheDir + "/offerwall.htm", shadowOf(wall.webView).getLastLoadedUrl());
        // The intent's unique_id "1" ends the action, and this must be the first broadcast the
        // application sent.
        assertEquals(main.getPackageName() + ".offer.displayed:1", shadowOf(main.getApplication()).getBroadcastIntents().get(0).getAction());
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }
}
