package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * The ad activity: it runs the ActivityCallbacks page whose class its intent names (the self-promotion
 * interstitial, the offer wall) and forwards its lifecycle to it. Back leaves only when the page says so.
 */
public class AdActivity extends Activity {
    public static final String EXTRA_PAGE_CLASS = "page_class";

    public ActivityCallbacks page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            page = (ActivityCallbacks) Class.forName(getIntent().getStringExtra(EXTRA_PAGE_CLASS)).newInstance();
        } catch (Exception e) {
            finish();
            return;
        }
        page.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (page != null) {
            page.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (page == null || page.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
