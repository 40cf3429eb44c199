package unnamed;

/**
 * Presenter of a screen that asks nothing of it beyond being attached.
 */
public interface BasePresenter extends BasePresenter3<BaseView> {
}
