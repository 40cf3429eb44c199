package unnamed;

import android.content.Context;

/**
 * View side of a screen: presenters reach the screen's Context through it.
 */
public interface BaseView {
    Context getContext();

    /**
     * Called by BasePresenter2.attachView once the presenter holds this view.
     */
    default void onPresenterReady() {
    }
}
