package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * A page that an ad activity shows in a WebView, the activity forwarding its lifecycle.
 */
public abstract class BaseOfferActivity implements ActivityCallbacks {
    public WebView webView;

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        activity.setContentView(webView);
    }
}
