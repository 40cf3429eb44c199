/*
 * Adds a presenter to BaseActivity: it is created and attached in the initPresenter step of
 * onCreate, and detached in onDestroy before the base cleanup runs.
 */
package com.evnelia.clash.drawit.base;

import unnamed.BasePresenter3;

public abstract class  BaseMvpActivity<T extends BasePresenter3> extends BaseActivity {
    public T presenter;

    @Override
    public void initPresenter() {
        presenter = createPresenter();
        // createPresenter may return null; then nothing is attached or detached.
        if(presenter != null) presenter.attachView(this);
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        if(presenter!=null) presenter.detachView();
        super.onDestroy();
    }
}
