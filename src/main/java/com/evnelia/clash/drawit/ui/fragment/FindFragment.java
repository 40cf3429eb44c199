/*
 * Waits three seconds after initViews, then logs an analytics event and opens PlayFragment with
 * the int stored in its arguments. The delay runs on a Handler message with what 0, and onDestroy
 * removes any pending one so a destroyed fragment does not start the next screen.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.BasePresenter;
import unnamed.BaseFragment;
import unnamed.BaseView;
import unnamed.FindPresenter;

public class FindFragment extends BaseFragment<BasePresenter> implements BaseView {
    @BindView(R.id.anim_find)
    public LottieAnimationView animFind;

    /**
     * The mapId value is stored under the key "maxHp", the same key the handler reads back.
     */
    public static FindFragment newInstance(int mapId) {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        args.putInt("maxHp", mapId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initViews() {
        handler.sendEmptyMessageDelayed(0, 3000L);
    }

    // Opens the play screen once the delayed message arrives
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MobclickAgent.onEvent(getContext(), "find_play");
            int maxHp = getArguments().getInt("maxHp");
            startFragment(PlayFragment.newInstance(maxHp));
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    public boolean onBackPressed() {
        MobclickAgent.onEvent(getContext(), "find_back");
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(0);
        }
    }
}
