/*
 * Loads and serves one AdMob banner through a lazily created shared instance. loadAd initializes
 * the AdMob SDK if needed, builds a new AdView on the application context, sizes it with an
 * anchored adaptive size computed once from the current activity, and starts the request. The
 * listener from createAdListener then sets the inherited ready and loading flags and reports each
 * outcome to adSettings. getView hands out the view and clears ready, so a loaded banner counts as
 * ready only until it is taken.
 */
package unnamed;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.fineboost.utils.DLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBanner extends BaseAdBanner {
  public AdView adView;
  public int adWidth = 320;
  public AdSize adSize = null;
  public static AdMobBanner instance = null;

  public static AdMobBanner getInstance() {
    if (instance == null) {
      instance = new AdMobBanner();
    }
    return instance;
  }

  @Override
  public boolean isReady() {
    return ready;
  }

  @Override
  public void loadAd() {
    try {
      if (!AdMobInitializer.initialized) {
        AdMobInitializer.initialize(GdprManager.currentActivity);
      }

      // Each load builds a fresh AdView and replaces the previous reference, so pause and resume
      // reach only the most recent view.
      adView = new AdView(AppInitializer.application);
      adView.setAdListener(createAdListener());
      adView.setAdUnitId(adInfo.adId);
      // The size is computed on the first load and then reused, so later loads keep the first
      // width even after a rotation.
      if (adSize == null) {
        adSize = calculateAdSize();
      }
      if (DLog.isDebug()) {
        DLog.d("AdMobBanner getAdBannerSize height: " + adSize.getHeight());
      }
      adView.setAdSize(adSize);

      AdRequest adRequest = AdRequestFactory.create();
      adView.loadAd(adRequest);

      // Start of loading is reported only after the request was issued without throwing.
      adSettings.onAdStartLoad(adInfo);
    } catch (Exception e) {
      e.printStackTrace();
      DLog.e(e);
      DLog.e("loadAd is Exception ", e);
      // A failure anywhere in setup clears both flags and goes through onAdError, the same path as
      // a failed network load.
      ready = false;
      loading = false;
      adSettings.onAdError(getFailedAdData(AdMobBanner.this), "loadAd is Exception " + e.getMessage(), null);
    }
  }

  /**
   * The size of the last load, or the adaptive size for the current activity before any load.
   */
  public AdSize getAdSize() {
    if (adSize == null) {
      adSize = calculateAdSize();
    }
    return adSize;
  }

  @Override
  public void pause() {
    if (null != adView) {
      adView.pause();
    }
  }

  @Override
  public void resume() {
    if (null != adView) {
      adView.resume();
    }
  }

  @Override
  public View getView() {
    // Taking the view marks the banner not ready, so the next caller has to wait for another load.
    ready = false;
    return adView;
  }

  /**
   * Create a new AdMob banner advertising listener
   *
   * @return { AdListener}
   */
  public final AdListener createAdListener() {
    return new AdListener() {
      @Override
      public void onAdClosed() {
      }

      @Override
      public void onAdFailedToLoad(LoadAdError loadAdError) {
        ready = false;
        loading = false;
        adSettings.onAdError(getFailedAdData(AdMobBanner.this),
            loadAdError.getCode() + " " + loadAdError.getMessage(), null);
      }

      @Override
      public void onAdLoaded() {
        ready = true;
        loading = false;
        adSettings.onAdLoadSucceeded(getLoadedAdData(AdMobBanner.this));
      }

      @Override
      public void onAdOpened() {
        // An opened ad is reported to adSettings as a click.
        adSettings.onAdClicked(getOpenedAdData(AdMobBanner.this));
      }
    };
  }

  /**
   * Gets the adaptive size of the current banner
   * @return { AdSize}
   */
  public AdSize calculateAdSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = GdprManager.currentActivity.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    int orientation = GdprManager.currentActivity.getResources().getConfiguration().orientation;
    // In landscape the height is used as the width. In any other orientation adWidth keeps its
    // previous value, which starts at 320.
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      adWidth = (int) (outMetrics.heightPixels / outMetrics.density);
    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Pixels are turned into dp and truncated; for example, 1080 px at density 2.75 gives 392.
      adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
    }

    if (DLog.isDebug()) {
      DLog.d("AdMobBanner getAdBannerSize Width: " + adWidth);
    }
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(GdprManager.currentActivity, adWidth);
  }

  /**
   * All three helpers return the same adInfo and differ only in which callback uses them.
   */
  public static AdInfo getOpenedAdData(AdMobBanner adMobBanner) {
    return adMobBanner.adInfo;
  }

  public static AdInfo getLoadedAdData(AdMobBanner adMobBanner) {
    return adMobBanner.adInfo;
  }

  public static AdInfo getFailedAdData(AdMobBanner adMobBanner) {
    return adMobBanner.adInfo;
  }

  @Override
  public String getProvider() {
    return "admob";
  }
}
