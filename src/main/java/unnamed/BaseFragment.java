/*
 * Ties a Fragmentation page to an MVP presenter. The presenter is created and attached in
 * onCreate, the layout is inflated and bound in onCreateView, and the presenter is detached in
 * onDestroy. Fragmentation's lazy-init, visibility and back callbacks and the fragment's resume
 * and pause are forwarded to no-op hooks, which subclasses override instead of the framework
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the game's pages: a Fragmentation page with a presenter and a layout bound by ButterKnife.
 */
public abstract class BaseFragment<P extends BasePresenter3> extends SupportFragment implements BaseView {
    public P presenter;
    public Activity activity;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    /**
     * Runs once the layout is inflated and bound.
     */
    public void initViews() {
    }

    public void onLazyInit(Bundle savedInstanceState) {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onResume2() {
    }

    public void onPause2() {
    }

    /**
     * Returns true when the page consumed Back; the default lets Fragmentation pop the page.
     */
    public boolean onBackPressed() {
        // This must call super.onBackPressedSupport and not onBackPressedSupport, which is
        // overridden below to call this method and would recurse.
        return super.onBackPressedSupport();
    }

    public void startFragment(ISupportFragment fragment) {
        start(fragment);
    }

    /**
     * Opens fragment and pops the stack back to the page of class target (that page too when
     * inclusive).
     */
    public void startFragment(ISupportFragment fragment, Class<?> target, boolean inclusive) {
        startWithPopTo(fragment, target, inclusive);
    }

    public void setResult(int resultCode, Bundle data) {
        setFragmentResult(resultCode, data);
    }

    public void finishFragment() {
        pop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so with a BasePresenter2 onPresenterReady is called before the
        // layout exists and while bound views are still unset.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs after binding, so initViews can use the bound fields.
        initViews();
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onLazyInit(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    @Override
    public boolean onBackPressedSupport() {
        return onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume2();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause2();
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so the presenter no longer holds this page.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
