/*
 * Shows the bundled terms page from app assets in a WebView, under a toolbar whose menu offers a
 * close action. The WebView is configured and loaded in onResume, so the page reloads each time
 * the activity returns to the foreground.
 */
package com.evnelia.clash.drawit.ui;

import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.base.BaseActivity;

import unnamed.PageWebViewClient;

public class TermsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.web_view)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        super.initView();

        // The toolbar becomes the action bar, so the menu_terms items inflated in
        // onCreateOptionsMenu appear on it.
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_terms, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_close) {
            finish();
        }
        // Returns true for every item, so any selection counts as handled, but only action_close
        // finishes the activity.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        WebSettings settings = webView.getSettings();
        // JavaScript and the PageWebViewClient are set before loadUrl, so both apply to this load
        // of the asset page.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.loadUrl("file:///android_asset/html/terms.html");
    }
}
