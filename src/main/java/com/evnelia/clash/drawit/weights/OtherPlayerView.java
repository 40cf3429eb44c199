/*
 * Shows one computer-controlled opponent: its name, win record, life bar and the frames of the
 * card it is presenting, and drives its moves with a timer and delayed handler messages. After
 * bind supplies the card groups and the player, startCountdown arms the ActionTimer, and its
 * onRefresh callback picks the next card and hands that card's frames to the FrameView.
 * onGuessResult and hurt use random draws to queue delayed attack and heal messages, which are
 * reported through AttackListener. refreshLife calls die once hp reaches zero. Pausing, freezing,
 * stopping and detaching all cancel the timer work and drop every pending message.
 */
package com.evnelia.clash.drawit.weights;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.Player;
import com.evnelia.clash.drawit.weights.frame.FrameView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Random;

import unnamed.ActionTimer;
import unnamed.Card;
import unnamed.CardPicker;
import unnamed.GuessCallback;
import unnamed.MiscUtils2;
import unnamed.Pick;
import unnamed.RoleRegistry;
import unnamed.SoundManager;
import unnamed.TargetConfig;

/**
 * 对方玩家视图
 */
public class OtherPlayerView extends RelativeLayout implements GuessCallback, ActionTimer.TimeListener {

    public OtherPlayer otherPlayer;

    /**
     * Index into cardGroups of the group that cards are drawn from; refreshCard wraps it to 0, and
     * it advances after a correct guess or after repeated failed picks.
     */
    public int cardIndex = 0;
    public List<? extends List<? extends Card>> cardGroups;
    public ActionTimer timer;

    /**
     * What codes for the handler below; cancelMessages removes all seven, so a new code must also
     * be added there.
     */
    private static final int MSG_PLAYER_INTO_LONG_TIME = 0;
    private static final int MSG_PLAYER_INTO_SHORT_TIME = 1;

    private static final int MSG_PLAYER_ADD_LONG_TIME = 2;
    private static final int MSG_PLAYER_ADD_SHORT_TIME = 3;

    private static final int MSG_PLAYER_ATTACK = 4;

    private static final int MSG_PLAYER_USE_ATTACK2 = 5;
    private static final int MSG_PLAYER_START_ADD_HP = 6;

    public AttackListener attackListener;
    @BindView(R.id.frame_view)
    public FrameView frameView;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_record)
    public TextView tvRecord;
    @BindView(R.id.lottie_attack)
    public LottieAnimationView animationView;
    @BindView(R.id.lpv)
    public LifeProgressView lifeProgressView;
    @BindView(R.id.tv_bg)
    public TextView tvBg;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    /**
     * Counts consecutive null picks in refreshCard.
     */
    public int retryCount = 0;

    @BindView(R.id.iv_tmp)
    public ImageView ivTmp;

    /**
     * Read from the styled attributes before initViews applies them.
     */
    public Drawable bgDrawable;
    public Drawable tmpDrawable;

    public OtherPlayerView(Context context) {
        this(context, null);
    }

    public OtherPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * readAttributes must run before initViews, because initViews applies the drawables it reads.
     */
    public OtherPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_other_player, null);
        // Fills the @BindView fields from the inflated layout; none of them may be used before
        // this line.
        ButterKnife.bind(this, view);
        addView(view);
        if (null != bgDrawable) {
            tvBg.setBackground(bgDrawable);
        }

        if (null != tmpDrawable) {
            ivTmp.setVisibility(VISIBLE);
            ivTmp.setBackground(tmpDrawable);
        }

        // The frame view receives this view, which implements GuessCallback.
        frameView.attach(this);

        timer = new ActionTimer();
        // This view takes the timer's callbacks, including onRefresh, which draws the next card.
        timer.setOnTimeListener(this);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OtherPlayerView);

        // Indexes 0 and 1 follow the attribute order of the OtherPlayerView styleable; the array
        // is recycled only after both drawables are read.
        bgDrawable = ta.getDrawable(0);
        tmpDrawable = ta.getDrawable(1);

        ta.recycle();
    }

    /**
     * Must be called before startCountdown, because refreshCard and every player-based method read
     * these two fields.
     */
    public void bind(List<? extends List<? extends Card>> cardGroups, OtherPlayer otherPlayer) {
        this.cardGroups = cardGroups;
        this.otherPlayer = otherPlayer;

        tvName.setText(otherPlayer.name);
        //血条
        lifeProgressView.setMaxNum(otherPlayer.getMaxHp());
        lifeProgressView.setProgress(otherPlayer.hp);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // Stops the timer and drops queued moves so that no callback reaches this view after
            // it leaves the window.
            timer.cancel();
        }
        cancelMessages();
    }

    public void startCountdown() {
        // true selects the longer 1000 to 3999 ms interval before the first card.
        scheduleTimer(true);
    }

    public void pauseAll() {
        timer.pause();
        // pauseAll and freezeAll differ only here; resumeFrames checks isFrozen to tell the two
        // states apart.
        frameView.pause();

        cancelMessages();
    }

    public void freezeAll() {
        timer.pause();
        frameView.freeze();

        cancelMessages();
    }

    public void stopAll() {
        timer.stop();
        frameView.stop();

        cancelMessages();
    }

    public void resumeAll() {
        frameView.resume();

        // The timer restarts only when it is idle and no frames are playing, so the countdown to
        // the next card does not begin while a card is still being drawn.
        if (!timer.isRunning() && !frameView.isPlaying()) {
            timer.start();
        }

    }

    public void resumeFrames() {
        if (!frameView.isPlaying())
            frameView.play();

        // Frozen frames keep the timer stopped even after playback is requested.
        if (!timer.isRunning() && !frameView.isFrozen())
            timer.start();
    }

    public final void cancelMessages() {
        handler.removeMessages(MSG_PLAYER_INTO_SHORT_TIME);
        handler.removeMessages(MSG_PLAYER_INTO_LONG_TIME);

        handler.removeMessages(MSG_PLAYER_ATTACK);

        handler.removeMessages(MSG_PLAYER_ADD_SHORT_TIME);
        handler.removeMessages(MSG_PLAYER_ADD_LONG_TIME);

        handler.removeMessages(MSG_PLAYER_USE_ATTACK2);
        handler.removeMessages(MSG_PLAYER_START_ADD_HP);
    }


    /**
     * 猜中结果
     *
     * @param propType 道具类型
     */
    @Override
    public void onGuessResult(boolean isSuccess, int propType) {
        // A miss re-arms the timer with the shorter 500 to 2499 ms interval, unless the player is
        // already dead.
        if (!isSuccess) {
            //未猜中
            //如果没有死亡，则继续倒计时
            if (!isDead()) {
                scheduleTimer(false);
            }
        } else {
            //猜中
            MobclickAgent.onEvent(getContext(), "play_other_guess_success_get_prop",
                    "prop_type:" + (propType == 0 ? "rocket" : "bottle"));

            otherPlayer.addProp(propType);
            otherPlayer.record++;
            tvRecord.setText(otherPlayer.record + "");
            //刷新下血条
            refreshLife();
            //播放反应动画
            playHitEffect();

            // The next refresh draws from the following group.
            cardIndex++;
            //如果猜对则 random生成操作延迟发送操作信息
            if (otherPlayer.isUseProp()) {
                // opt ranges from 0 to 9, so each branch is taken half the time. time ranges from
                // 1000 to 2999 ms. Prop type 0 leads to an attack callback, ready or fired, and
                // any other type leads to a heal attempt.
                int opt = new Random().nextInt(10);
                long time = new Random().nextInt(2000) + 1000;
                if (propType == 0) {
                    //opt>=5发送长倒计时消息，否则发送短倒计时消息,time为1-3秒
                    if (opt >= 5) {
                        handler.sendEmptyMessageDelayed(MSG_PLAYER_INTO_LONG_TIME, time);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_PLAYER_INTO_SHORT_TIME, time);
                    }
                } else {
                    //回血
                    if (opt >= 5) {
                        handler.sendEmptyMessageDelayed(MSG_PLAYER_ADD_LONG_TIME, time);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_PLAYER_ADD_SHORT_TIME, time);
                    }
                }

            }
        }
    }

    @Override
    public void onRefresh() {
        refreshCard();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    public View getBgView() {
        return tvBg;
    }

    public Bitmap getBitmap() {
        return frameView.getDrawBitmap();
    }

    public Player getOtherPlayer() {
        return otherPlayer;
    }

    public int getPlayId() {
        return otherPlayer.getPlayerId();
    }

    public View getTipView() {
        return tvTip;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The background and the name follow the enabled state, so die greys them out as well.
        super.setEnabled(enabled);
        tvBg.setEnabled(enabled);
        tvName.setEnabled(enabled);
    }

    /**
     * Spends a type 0 prop, then refreshes the life bar, which calls die if hp has reached zero or
     * below.
     */
    public void consumeProp() {
        otherPlayer.useProp(0);
        refreshLife();
    }

    //重置卡牌与动画
    public void resetFrame() {
        //清空卡牌
        frameView.clear();
        //隐藏
        frameView.hide();
        // The hit animation is stopped and hidden as well, returning the view to an empty state.
        animationView.cancelAnimation();
        animationView.setVisibility(GONE);

    }

    public void setOnAttackListener(AttackListener listener) {
        this.attackListener = listener;
    }

    /**
     * Created as a field with the no-arg constructor, so it runs on the looper of the thread that
     * builds the view. It delivers the delayed moves queued by onGuessResult, hurt and
     * hurtDelayed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAYER_INTO_LONG_TIME: {
                    if (attackListener != null) {
                        attackListener.onAttackReady(OtherPlayerView.this);
                    }
                }
                break;

                case MSG_PLAYER_INTO_SHORT_TIME: {
                    if (attackListener != null) {
                        attackListener.onAttackFired(OtherPlayerView.this);
                    }
                }
                break;

                case MSG_PLAYER_ADD_LONG_TIME: {
                    //加血
                    tryAddHp();
                }
                break;

                case MSG_PLAYER_ADD_SHORT_TIME: {
                    //血量低时加血
                    if (isLowHp()) tryAddHp();
                }
                break;

                case MSG_PLAYER_ATTACK: {
                    //执行攻击
                    if (attackListener != null) {
                        // arg1 carries the hurt value that was passed to hurt or hurtDelayed.
                        attackListener.onHit(OtherPlayerView.this, msg.arg1);
                    }
                }
                break;

                case MSG_PLAYER_USE_ATTACK2: {
                    //血量低时加血
                    if (isLowHp()) tryAddHp();
                }
                break;

                case MSG_PLAYER_START_ADD_HP: {
                    //持续加血，直到加血失败
                    handler.removeMessages(MSG_PLAYER_START_ADD_HP);
                    if (tryAddHp()) {
                        handler.sendEmptyMessageDelayed(MSG_PLAYER_START_ADD_HP, new Random().nextInt(1000) + 200);
                    }
                }
                break;
            }
        }
    };


    /**
     * 尝试加血
     *
     * @return 是否成功加血
     */
    public final boolean tryAddHp() {
        // Heals only when the player holds a type 1 prop and addHp reports success. Only then is
        // the prop spent, the listener told and the life bar refreshed.
        if (otherPlayer.isProp(1) && otherPlayer.addHp()) {
            //成功加血
            //消耗
            otherPlayer.useProp(1);
            if (null != attackListener) {
                attackListener.onPropUsed(this);
            }
            //刷新
            refreshLife();

            return true;
        } else {
            return false;
        }
    }

    public void hurtDelayed(int fromHurtValue) {
        // The hit reaches onHit through the handler after 500 ms, so cancelMessages drops it if it
        // runs first.
        Message msg = new Message();
        msg.what = MSG_PLAYER_ATTACK;
        msg.arg1 = fromHurtValue;
        handler.sendMessageDelayed(msg, 500);
    }

    public boolean hurt(int fromHurtValue) {
        // Everything below runs only when hurt() reports that the hit applied, and the method
        // returns that same result.
        if (otherPlayer.hurt()) {
            //受到攻击后，有50%可能在1-6秒后发起攻击

            if (otherPlayer.isUseProp()) {
                // Counterattack: a 50% chance of an onHit 1000 to 5999 ms later, carrying the same
                // hurt value back.
                int hurtOpt = new Random().nextInt(10);
                if (hurtOpt >= 5) {
                    Message msg = new Message();
                    msg.what = MSG_PLAYER_ATTACK;
                    msg.arg1 = fromHurtValue;
                    long hurtTime = new Random().nextInt(5000) + 1000;
                    handler.sendMessageDelayed(msg, hurtTime);
                }
            }

            if (otherPlayer.isUseProp()) {
                //1-3秒后尝试回血
                int opt = new Random().nextInt(10);
                if (opt >= 5) {
                    handler.sendEmptyMessageDelayed(MSG_PLAYER_USE_ATTACK2, new Random().nextInt(2000) + 1000);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_PLAYER_START_ADD_HP, new Random().nextInt(2000) + 1000);
                }
            }

            //刷新血条
            refreshLife();
            return true;
        } else {
            return false;
        }
    }

    public void refreshLife() {
        //刷新血条
        lifeProgressView.setProgress(otherPlayer.hp);
        // hurt, consumeProp, tryAddHp and a correct guess all end here, so hp at zero or below
        // leads to die.
        if (isDead()) {
            //死亡处理
            die();
        }
    }


    public final boolean isDead() {
        return otherPlayer.hp <= 0;
    }

    public final boolean isLowHp() {
        return otherPlayer.hp <= 2;
    }

    /**
     * 根据是否猜中决定倒计时间隔
     *
     * @param isGuessed 是否猜中
     */
    public final void scheduleTimer(boolean isGuessed) {
        //开启倒计时
        int interval = isGuessed ? new Random().nextInt(3000) + 1000 : new Random().nextInt(2000) + 500;

        timer.setInterval(interval);
        timer.start();
    }

    public final void playHitEffect() {
        //播放音效
        SoundManager.getInstance().playEffect(R.raw.beep, 0.4f);
        //播放动画
        animationView.cancelAnimation();
        animationView.setVisibility(VISIBLE);
        animationView.playAnimation();
        // Listeners are replaced on each hit so only one end listener remains. When the animation
        // ends it is hidden and the frame cleared, and if the player is alive a new long countdown
        // begins.
        animationView.removeAllAnimatorListeners();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.cancelAnimation();
                animationView.setVisibility(GONE);
                frameView.clear();

                //开始新的倒计时
                if (!isDead()) {
                    scheduleTimer(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 刷新卡牌，遍历规则库,按顺序抽取卡牌
     */
    public final void refreshCard() {
        tvRecord.setText(otherPlayer.record + "");
        // Wraps back to the first group once the index runs past the end.
        if (cardIndex >= cardGroups.size()) cardIndex = 0;

        Pick pick = CardPicker.getInstance().pick(cardGroups.get(cardIndex), otherPlayer.record);
        //如果匹配不上,10次后换下一组
        if (null == pick) {
            // retryCount starts at 0, so the first group gets 11 picks (retryCount 0 to 10) before
            // the index moves on. After the reset the count becomes 1, so later groups get 10
            // picks. The method recurses until some pick succeeds.
            if (retryCount == 10) {
                retryCount = 0;

                cardIndex++;
            }
            retryCount++;
            refreshCard();
            return;
        }
        // A successful pick clears the failure count for the next refresh.
        retryCount = 0;

        // The card's JSON config supplies the frames. They are shown in the card's order, with a
        // renderer for the player's role, starting at the frame index chosen by the pick.
        TargetConfig targetConfig = MiscUtils2.parseTargetConfig(pick.card.getConfigJson());
        frameView.showFrame(targetConfig.frames,
                pick.card.getOrder(),
                RoleRegistry.getInstance().createRenderer((int) otherPlayer.roleId),
                pick.frameIndex);
    }

    /**
     * onDefeated receives the player; every other callback receives this view.
     */
    public interface AttackListener {
        void onAttackReady(OtherPlayerView playerView);

        void onAttackFired(OtherPlayerView playerView);

        //通知发动攻击
        void onHit(OtherPlayerView playerView, int fromHurtValue);

        //角色死亡
        void onDefeated(Player otherPlayer);

        //角色使用道具
        void onPropUsed(OtherPlayerView otherPlayerView);
    }

    /**
     * Stops the timer, frames and queued moves, hides the temporary image, clears the frame and
     * disables the view before reporting onDefeated.
     */
    public final void die() {
        //停止
        stopAll();
        ivTmp.setVisibility(GONE);
        frameView.clear();
        setEnabled(false);

        //挂了
        if (null != attackListener) {
            attackListener.onDefeated(otherPlayer);
        }
    }

    public void setNameTextColor(int color) {
        tvName.setTextColor(color);
    }
}
