/*
 * Base for every screen in the app. Its onCreate runs a fixed setup sequence: full-screen window,
 * the layout from getLayoutId, registration with MyApp, presenter creation, view binding, and then
 * the initView and initData hooks. Subclasses supply the layout and the presenter. Resume and
 * pause are reported to two page trackers. On destroy the activity leaves MyApp's list and cancels
 * any subscriptions in tasks that are still active.
 */
package com.evnelia.clash.drawit.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.evnelia.clash.drawit.ui.SplashActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import unnamed.ActivityInitializer;
import unnamed.BaseView;
import unnamed.PageStatTracker;
import unnamed.Subscription;

public abstract class BaseActivity extends SupportActivity implements BaseView {
    /**
     * Subscriptions owned by this screen; it may stay null, and it is cancelled and cleared in
     * onDestroy.
     */
    public List<Subscription> tasks;


    /**
     * Sets the window full-screen and hides the navigation bar; onWindowFocusChanged reapplies the
     * same visibility flags.
     */
    public final void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏虚拟按键，并且全屏
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Activity被系统回收后重建时，重新跳回启动页
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        ActivityInitializer.init(this);
        setFullScreen();
        super.onCreate(savedInstanceState);

        // Order matters: the layout is set before ButterKnife.bind so there are views to bind.
        // initPresenter runs before bind, so a presenter exists, but views are not yet bound when
        // it is attached. initView and initData run last.
        setContentView(getLayoutId());
        MyApp.getInstance().addActivity(this);
        initPresenter();
        ButterKnife.bind(this);
        initView();
        initData();
        //通过重置StrictMode.VmPolicy来避免FileUriExposure问题。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) { //API level 18
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // The installed policy is built from a fresh builder and replaces any VM policy set
            // earlier in the process.
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        UMGameAgent.init(this);
    }


    public void initView() {

    }

    public void initData() {
    }

    public abstract int getLayoutId();


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
        // Each subscription still active is cancelled; the list is then nulled, so a repeated call
        // does nothing.
        if (tasks != null) {
            for (Subscription sub : tasks) {
                if (!sub.isUnsubscribed()) sub.unsubscribe();
            }
            tasks = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        PageStatTracker.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        PageStatTracker.onResume(this);
    }

    /**
     * 绑定presenter
     */
    public abstract void initPresenter();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        // Reapplies the immersive flags from setFullScreen on every focus change, so the bars are
        // hidden again when the window regains focus.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
