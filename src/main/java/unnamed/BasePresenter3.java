package unnamed;

/**
 * Presenter contract the screens use: attached to its view on create, detached on destroy.
 */
public interface BasePresenter3<V> {
    void attachView(V view);

    void detachView();
}
