package unnamed;

/**
 * FindFragment's presenter: the matching screen only waits, so it has nothing to do.
 */
public class FindPresenter extends BasePresenter2<BaseView> implements BasePresenter {
}
