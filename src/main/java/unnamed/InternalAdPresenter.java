package unnamed;

/**
 * Presenter of the internal promotion page, which reads everything from its intent.
 */
public class InternalAdPresenter extends BasePresenter2<BaseView> implements BasePresenter {
}
