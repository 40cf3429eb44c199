package unnamed;

import android.view.View;

/**
 * Base of the banner adapters: a loaded banner hands its view to BannerManager.
 */
public abstract class BaseAdBanner extends AdLoader2 {
    public abstract View getView();
}
