package unnamed;

import android.os.Bundle;

/**
 * Full-screen dialog (BaseDialogFragment2) with a presenter attached from create to destroy.
 */
public abstract class BaseMvpDialogFragment<P extends BasePresenter3> extends BaseDialogFragment2 {
    public P presenter;

    public abstract P createPresenter();

    /**
     * These dialogs set their views up in onViewsBound, once the presenter is attached.
     */
    @Override
    public void initViews() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
