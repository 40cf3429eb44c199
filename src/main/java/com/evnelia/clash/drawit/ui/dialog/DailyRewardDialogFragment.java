/*
 * Daily reward dialog with three looping Lottie boxes. The first tap on any box opens it for free
 * and stores the current time under "reward" in the "config" preferences. A second tap, on a box
 * not yet opened, opens it only after a rewarded video completes. Each opening switches that box
 * to its one-shot opened animation, grants 50 to 150 coins through DataManager and posts an
 * AdEvent. After two openings, taps do nothing, and pause and resume only affect boxes that are
 * still closed.
 */
package com.evnelia.clash.drawit.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evnelia.clash.drawit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.BaseDialogFragment2;
import unnamed.DataManager;
import unnamed.RewardedCallback;
import unnamed.SoundManager;

public class DailyRewardDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.rlCoin)
    public RelativeLayout rlCoin;
    @BindViews({R.id.animBox1, R.id.animBox2, R.id.animBox3})
    public LottieAnimationView[] animBoxs;
    @BindView(R.id.tvCoin)
    public TextView tvCoin;
    public Animation coinAnim;
    public List<RewardBox> rewards;
    /**
     * Number of boxes opened so far. box treats 0 as a free opening and 1 as an ad-gated one, and
     * opens nothing once the count reaches 2.
     */
    public int openedCount = 0;
    @BindView(R.id.tvTip)
    public TextView tvTip;

    public static DailyRewardDialogFragment newInstance4() {
        return new DailyRewardDialogFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_reward;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewsBound() {
        coinAnim = AnimationUtils.loadAnimation(getContext(), R.anim.daily_reward_coin_anim);
        initBoxes();
    }

    @OnClick(R.id.ivClose)
    public void close() {
        dismiss();
    }

    @OnClick({
            R.id.animBox1, R.id.animBox2, R.id.animBox3
    })
    public void box(View v) {
        // Maps the clicked view to its slot in animBoxs and rewards; this order must match the
        // binding order box1, box2, box3.
        int index = 0;
        switch (v.getId()) {
            case R.id.animBox1:
                index = 0;
                break;
            case R.id.animBox2:
                index = 1;
                break;
            case R.id.animBox3:
                index = 2;
                break;
        }
        if (openedCount == 0) {//第一次打开
            // commit writes synchronously, so the timestamp is saved before the box opens.
            getContext().getSharedPreferences("config",Context.MODE_PRIVATE)
                    .edit().putLong("reward",System.currentTimeMillis()).commit();
            openBox(index);
            tvTip.setText(R.string.reward_tip1);
        } else if (openedCount == 1 && !rewards.get(index).opened) {//第二次打开，要观看激励视频
            showAdToOpen(index);
        }
    }


    public final void initBoxes() {
        rewards = new ArrayList<>();
        // Names run box1 to box3, so index i holds box i+1, which matches animBoxs.
        for (int i = 1; i <= 3; i++) {
            rewards.add(new RewardBox("box" + i));
        }

        for (int i = 0; i < animBoxs.length; i++) {
            LottieAnimationView anim = animBoxs[i];
            RewardBox rewardBox = rewards.get(i);
            anim.setAnimation(rewardBox.idleAnimPath);
            anim.setImageAssetsFolder(rewardBox.idleImagesFolder);
            anim.setRepeatCount(LottieDrawable.INFINITE);
            anim.playAnimation();
        }
    }

    public final void openBox(final int index) {
        animBoxs[index].setAnimation(rewards.get(index).openedAnimPath);
        animBoxs[index].setImageAssetsFolder(rewards.get(index).openedImagesFolder);
        // A repeat count of 0 plays the opened animation once, unlike the infinite idle loop.
        animBoxs[index].setRepeatCount(0);
        animBoxs[index].playAnimation();
        // Marked here so that onPause and onResume leave the finished animation alone.
        rewards.get(index).opened = true;
        openedCount++;
        grantReward();
    }


    public final void showAdToOpen(final int index) {
        // Only completion opens the box. Cancelling leaves openedCount at 1, so another tap can
        // try again; a failure posts AdEvent 13.
        AdController.getInstance().showRewarded(new RewardedCallback() {
            @Override
            public void onRewardCompleted() {
                openBox(index);
            }

            @Override
            public void onRewardCancelled() {
            }

            @Override
            public void onRewardFailed() {
                EventBus.getDefault().post(new AdEvent(13));
            }
        });
    }

    public final void grantReward() {
        SoundManager.getInstance().playEffect(R.raw.se_reward);
        rlCoin.setVisibility(View.VISIBLE);
        rlCoin.setAnimation(coinAnim);
        // nextInt(101) returns 0 to 100, so count ranges from 50 to 150; for example, a draw of 37
        // becomes +87.
        int count = new Random().nextInt(101) + 50;
        tvCoin.setText("+" + count);
        DataManager.getInstance().addCoins(count);
        EventBus.getDefault().post(new AdEvent(12));
    }

    public class RewardBox {
        public String idleAnimPath;
        public String idleImagesFolder;
        public String openedAnimPath;
        public String openedImagesFolder;

        public boolean opened;

        public RewardBox(String name) {
            // For example, "box2" yields anim/daily_reward/box2/box2.json and an opened path of
            // anim/daily_reward/box2_opened/box2_opened.json.
            idleAnimPath = "anim/daily_reward/" + name + "/" + name + ".json";
            idleImagesFolder = "anim/daily_reward/" + name + "/images";

            openedAnimPath = "anim/daily_reward/" + name + "_opened/" + name + "_opened.json";
            openedImagesFolder = "anim/daily_reward/" + name + "_opened/images";

            opened = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        for (int i = 0; i < animBoxs.length; i++) {
            LottieAnimationView anim = animBoxs[i];
            // Opened boxes play once and are skipped; the null check covers a pause before
            // initBoxes has built rewards.
            if (rewards == null || !rewards.get(i).opened)//关闭的才停止
                anim.pauseAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < animBoxs.length; i++) {
            LottieAnimationView anim = animBoxs[i];
            if (rewards == null || !rewards.get(i).opened)//关闭的才恢复
                anim.resumeAnimation();
        }
    }
}
