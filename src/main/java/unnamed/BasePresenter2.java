package unnamed;

/**
 * Base presenter: keeps the attached view in view until detachView.
 */
public abstract class BasePresenter2<V extends BaseView> implements BasePresenter3<V> {
    public V view;

    @Override
    public void attachView(V view) {
        this.view = view;
        view.onPresenterReady();
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
