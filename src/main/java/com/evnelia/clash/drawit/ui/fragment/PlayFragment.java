/*
 * Runs one drawing match on screen: the player draws on a board, guesses from the drawing stream
 * in as words, and three rival player views attack, heal and die around them. The presenter owns
 * the game rules and data, while this fragment renders what it is asked to and forwards touch,
 * timer and rival-view callbacks back to it. A main-thread handler sequences the round with
 * delayed messages: 0 plays the clear animation and grants a prop, 1 submits the drawing and
 * starts the next round, 3 steps through queued guess words, and 4 ends the game. The guessing
 * flag, the word stack and its index are shared by the round-start animation, the guess handling
 * and the clear button, and are reset together whenever a round restarts. Every death goes through
 * onPlayerDiedImpl, which ranks the dead player and schedules the end once the game is decided.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.Data;
import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.Player;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;
import com.evnelia.clash.drawit.ui.dialog.GameOverDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.ReliveDialogFragment;
import com.evnelia.clash.drawit.weights.GuessTextView;
import com.evnelia.clash.drawit.weights.OtherPlayerView;
import com.evnelia.clash.drawit.weights.PaintedBoardView;
import com.evnelia.clash.drawit.weights.PropAnimView;
import com.evnelia.clash.drawit.weights.PropView;
import com.evnelia.clash.drawit.weights.ReadyView;
import com.evnelia.clash.drawit.weights.SelfPlayerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdCallback;
import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.BaseFragment;
import unnamed.GamePresenter;
import unnamed.GamePresenterImpl;
import unnamed.GameView;
import unnamed.MiscUtils2;
import unnamed.SoundManager;
import unnamed.TimerHelper;
import unnamed.WordEntry;

public class PlayFragment extends BaseFragment<GamePresenter> implements
        GameView,
        PaintedBoardView.BoardListener,
        OtherPlayerView.AttackListener,
        SelfPlayerView.OnSelfStateListener,
        ReliveDialogFragment.ReliveCallback {

    /**
     * Rival views in left, middle, right order; getPropLocation treats play id n as index n - 1 of
     * this array.
     */
    @BindViews({R.id.opv_left, R.id.opv_middle, R.id.opv_right})
    public OtherPlayerView[] otherPlayerViews;

    @BindView(R.id.tv_tip) public TextView tvTip;
    @BindView(R.id.svp_player) public SelfPlayerView selfPlayerView;
    @BindView(R.id.pv_bottle) public PropView pvBottle;
    @BindView(R.id.pv_rocket) public PropView pvRocket;
    @BindView(R.id.rv_ready) public ReadyView readyView;
    @BindView(R.id.tv_guess_title_left) public TextView tvGuessTitleLeft;
    @BindView(R.id.tv_guess_title_right) public TextView tvGuessTitleRight;
    @BindView(R.id.tv_guess_title_left_bg) public TextView tvGuessTitleLeftBg;
    @BindView(R.id.tv_guess_title_right_bg) public TextView tvGuessTitleRightBg;
    @BindView(R.id.tv_prop_left) public TextView tvPropLeft;
    @BindView(R.id.tv_prop_right) public TextView tvPropRight;
    @BindView(R.id.gtv) public GuessTextView guessTextView;
    @BindView(R.id.view_tmp) public View tmpView;
    @BindView(R.id.iv_tmp) public ImageView ivTmp;
    @BindView(R.id.animation_view) public LottieAnimationView animationView;
    @BindView(R.id.pav) public PropAnimView propAnimView;
    @BindView(R.id.tv_clear) public TextView tvClear;
    @BindView(R.id.ll_bottom) public LinearLayout llBottom;
    @BindView(R.id.tv_skip) public TextView tvSkip;
    @BindView(R.id.board) public PaintedBoardView paintedBoardView;

    /**
     * Delayed steps of a round. showGuessTitle posts 0, which posts 1 half a second later, so a
     * finished guess shows for 500 ms, then the clear animation plays, then after another 500 ms
     * the drawing is submitted and the next round begins. Message 3 reschedules itself to play
     * back queued words, and finishRound posts 4 with a Boolean telling whether the local player
     * is dead.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Drawing is locked before submitting so no stroke lands between the submit
                    // and the board being cleared.
                    paintedBoardView.setAllowDraw(false);
                    presenter.submitDrawing();
                    clearBoard();
                    break;

                case 2:
                    clearBoard();
                    break;

                // Words are read with get(wordIndex), which indexes a Stack from the bottom, so
                // they show in the order they were pushed. Each one stays for 1600 ms; the chain
                // stops when the index reaches the end, and queueWords restarts it when more words
                // arrive.
                case 3:
                    if (wordIndex < wordStack.size()) {
                        String translated = presenter.translateWord(wordStack.get(wordIndex));
                        guessTextView.setResultAnimated(translated + "?", false);
                        wordIndex++;
                        if (wordIndex < wordStack.size()) {
                            handler.sendEmptyMessageDelayed(3, 1600);
                        }
                    }
                    break;

                case 4:
                    // finishRound always puts a Boolean here, so the unboxing cast holds for every
                    // message 4.
                    final boolean dead = (Boolean) msg.obj;
                    for (OtherPlayerView playerView : otherPlayerViews) {
                        playerView.pauseAll();
                    }
                    // A dead local player is offered a relive first; a surviving last player goes
                    // straight to game over.
                    if (dead) {
                        MobclickAgent.onEvent(getContext(), "play_show_relive_dialog");
                        showReliveDialog();
                    } else {
                        showGameOver();
                    }
                    break;

                case 0:
                    playClearAnimation();
                    presenter.grantGuessProp();
                    handler.sendEmptyMessageDelayed(1, 500);
                    break;
            }
        }
    };

    /**
     * Asset name opened by openModelFile for the presenter.
     */
    public String modelFileName = "happy.tflite";

    /**
     * Words shown so far this round, kept unique by queueWords; wordIndex is the next one message
     * 3 will display.
     */
    public Stack<String> wordStack;
    public int wordIndex;

    /**
     * Start of the 500 ms throttle in onFlush; set at construction, so the first recognition can
     * come half a second after the fragment is created.
     */
    public long lastDrawTime = SystemClock.uptimeMillis();
    public SharedPreferences prefs;

    /**
     * True only between the end of the round-start animation and the next guess title; onFlush
     * sends nothing for recognition while it is false.
     */
    public boolean guessing = false;
    /**
     * Read once in initViews from remote config; decides whether the clear button shows an
     * interstitial first.
     */
    public boolean clearAdEnabled;

    /**
     * Number of relive dialogs shown so far; it prices each relive and limits the ad offer to the
     * first one.
     */
    public int reliveCount = 0;

    /**
     * The value stored here is read back through getMaxHpArgument.
     */
    public static PlayFragment newInstance(int maxHp) {

        Bundle args = new Bundle();
        args.putInt("maxHp", maxHp);
        PlayFragment fragment = new PlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public GamePresenter createPresenter() {
        return new GamePresenterImpl();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play;
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so onAdEvent receives events only while
        // the fragment exists.
        EventBus.getDefault().register(this);
        // The spacer view takes the banner height so the banner does not cover the layout;
        // onAdEvent adjusts it later when the banner appears or goes away.
        if (AdController.getInstance().isBannerShown()) {
            ViewGroup.LayoutParams params = tmpView.getLayoutParams();
            params.height = AdController.getInstance().bannerHeight;
            tmpView.setLayoutParams(params);
            tmpView.setVisibility(View.VISIBLE);
        }
        prefs = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        paintedBoardView.setOnTouchListner(this);
        for (OtherPlayerView playerView : otherPlayerViews) {
            playerView.setOnAttackListener(this);
        }
        selfPlayerView.setOnSelfStateListener(this);

        wordStack = new Stack<>();
        wordIndex = 0;

        // presenter.init needs the board to have been laid out, so it runs on the first layout
        // pass. The listener removes itself first so the init and the brush setup happen only
        // once, and the brush is fetched after init.
        paintedBoardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paintedBoardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                presenter.init();
                paintedBoardView.setBrush(presenter.getBrush());
            }
        });

        // Hiding and showing the board again requests a new layout pass, which gives the listener
        // above a callback.
        paintedBoardView.setVisibility(View.GONE);
        paintedBoardView.setVisibility(View.VISIBLE);
        clearAdEnabled = FirebaseRemoteConfig.getInstance().getBoolean("play_clear_show_ad");
    }

    @Override
    public void setSelfName(String name) {
        selfPlayerView.setName(name);
    }

    @Override
    public AssetFileDescriptor openModelFile() throws IOException {
        // Opens the asset as a descriptor; the IOException from a missing or compressed asset
        // passes to the caller.
        return activity.getAssets().openFd(modelFileName);
    }

    @Override
    public void setSelfRecord(int record) {
        selfPlayerView.setRecord(record);
    }

    @Override
    public int getMaxHpArgument() {
        return getArguments().getInt("maxHp");
    }

    @Override
    public Bitmap getBoardBitmap() {
        return paintedBoardView.renderThumb();
    }

    @Override
    public View getTipView2() {
        return tvTip;
    }

    @Override
    public void setSelfMaxHp(int maxHp) {
        selfPlayerView.setMaxHp(maxHp);
    }

    @OnClick(R.id.tv_skip)
    public void skip() {
        presenter.skipCoin();
    }

    @Override
    public void setSkipEnabled(boolean enabled) {
        // Only the background changes here; whether the button takes clicks is set by setEnabled
        // in the round methods.
        tvSkip.setBackgroundResource(enabled ? R.drawable.ripple_finish_button : R.drawable.bg_finish_button);
    }

    /**
     * Words already on the stack, shown or not, are skipped, so a word the recognizer repeats
     * appears once per round. Message 3 is sent only when none is pending, which avoids two chains
     * stepping the same index; if the chain has already finished, this send restarts it at the
     * current index.
     */
    @Override
    public void queueWords(String[] words) {
        for (String word : words) {
            if (!wordStack.contains(word)) {
                wordStack.push(word);
            }
        }
        if (!handler.hasMessages(3)) {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * The argument is matched against the prop types stored as tags by showGuessTitles; the left
     * label wins when both match, and a value matching neither does nothing. The matched label is
     * hidden so it can be collected only once, and the bullet flies to the rocket counter for type
     * 0 with a red image, or to the bottle counter otherwise with a yellow one.
     */
    @Override
    public void onPropClicked(int player) {
        SoundManager.getInstance().playEffect(R.raw.btn_click);
        TimerHelper.getInstance().vibrate(40);
        int playId = 0;
        if (player == (int) tvPropLeft.getTag()) {
            playId = -3;
            tvPropLeft.setVisibility(View.INVISIBLE);
        } else if (player == (int) tvPropRight.getTag()) {
            playId = -4;
            tvPropRight.setVisibility(View.INVISIBLE);
        }
        if (playId == 0) {
            return;
        }
        int playload = R.drawable.ic_bullet_yellow;
        if (player == 0) {
            playload = R.drawable.ic_bullet_red;
        }
        propAnimView.showBackground(getPropLocation(playId), getPropLocation(player == 0 ? -1 : -2), playload);
    }

    /**
     * Returns the result of hurt on the rival view whose play id matches, or false when no view
     * has that id.
     */
    @Override
    public boolean canAttack(int player, int type) {
        for (OtherPlayerView playerView : otherPlayerViews) {
            if (playerView.getPlayId() == player) {
                return playerView.hurt(type);
            }
        }
        return false;
    }

    @Override
    public void onResume2() {
        super.onResume2();
        // Game music stays paused while this screen is showing.
        SoundManager.getInstance().pauseMusic();
        for (OtherPlayerView playerView : otherPlayerViews) {
            playerView.resumeFrames();
        }
        // The looping low-hp warning is paused in onPause2 and resumed here only while the player
        // is still low.
        if (selfPlayerView.isLowHp()) {
            SoundManager.getInstance().resumeEffect(R.raw.low_hp);
        }
    }

    @Override
    public void onPause2() {
        super.onPause2();
        for (OtherPlayerView playerView : otherPlayerViews) {
            playerView.freezeAll();
        }
        if (selfPlayerView.isLowHp()) {
            SoundManager.getInstance().pauseEffect(R.raw.low_hp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (paintedBoardView != null) {
            paintedBoardView.recycleBitmaps();
        }
        // Dropping every message code used by the handler keeps delayed round steps from touching
        // views or the presenter after the fragment is destroyed.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeMessages(3);
            handler.removeMessages(4);
        }
        for (OtherPlayerView playerView : otherPlayerViews) {
            if (playerView != null) {
                playerView.stopAll();
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The warning loops from the moment hp turns low until it recovers; onPause2 and onResume2
     * pause and resume it in between.
     */
    @Override
    public void onLowHpChanged(boolean lowHp) {
        if (lowHp) {
            SoundManager.getInstance().playEffect(R.raw.low_hp, true);
        } else {
            SoundManager.getInstance().stopEffect(R.raw.low_hp);
        }
    }

    @Override
    public void updatePlayerStats(int hp, int rocket, int bottle) {
        selfPlayerView.setHp(hp);
        pvRocket.setPropNum(rocket);
        pvBottle.setPropNum(bottle);
    }

    @Override
    public void onAdRelive() {
        presenter.showReliveAd();
    }

    /**
     * The presenter builds one OtherPlayer per view, and each view gets the full word list with
     * its own model, so the built list must hold at least as many entries as there are views.
     */
    @Override
    public void updateOtherPlayers(List<List<WordEntry>> players) {
        List<OtherPlayer> newPlayers = presenter.buildOtherPlayers(otherPlayerViews.length);
        for (int i = 0; i < otherPlayerViews.length; i++) {
            otherPlayerViews[i].bind(players, newPlayers.get(i));
        }
    }

    @Override
    public void onCoinRelive() {
        // reliveCount was raised when the dialog opened, so the cost charged equals the one the
        // dialog showed.
        presenter.reliveWithCoin(presenter.getReliveCost(reliveCount));
    }

    @Override
    public void onReliveClose() {
        showGameOver();
    }

    @Override
    public void onStrokeStart() {
        SoundManager.getInstance().playEffect(R.raw.drawing, true);
    }

    @Override
    public void onStrokeEnd() {
        SoundManager.getInstance().stopEffect(R.raw.drawing);
    }

    /**
     * Called when a round starts; rival views resume only together with drawing, matching the
     * pause done for message 4.
     */
    @Override
    public void enableDrawing() {
        paintedBoardView.setAllowDraw(true);
        tvClear.setEnabled(true);
        tvSkip.setEnabled(true);
        for (OtherPlayerView playerView : otherPlayerViews) {
            playerView.resumeAll();
        }
    }

    @Override
    public List<Data> getPaintedDataList() {
        return paintedBoardView.getDataList();
    }

    /**
     * When the countdown ends, resetPlayerViews loads the data and starts each rival's countdown;
     * the presenter check skips that if it has been cleared by then.
     */
    @Override
    public void playReadyAnimation() {
        readyView.startGifCountdown();
        readyView.setOnAnimListener(new ReadyView.OnAnimListener() {
            @Override
            public void onAnimEnd() {
                if (presenter != null) {
                    resetPlayerViews();
                }
            }
        });
    }

    public final void resetPlayerViews() {
        presenter.getData();
        for (int i = 0; i < otherPlayerViews.length; i++) {
            otherPlayerViews[i].startCountdown();
        }
    }

    /**
     * Every rival is listed, dead or alive, after the local player, and all are stopped first so
     * none acts while the dialog is open.
     */
    @Override
    public void showGameOver() {
        for (OtherPlayerView playerView : otherPlayerViews) {
            playerView.stopAll();
        }
        List<Player> players = new ArrayList<>();
        players.add(presenter.getSelfPlayer());
        for (OtherPlayerView playerView : otherPlayerViews) {
            players.add(playerView.getOtherPlayer());
        }
        MobclickAgent.onEvent(getContext(), "play_show_game_over_dialog");
        showGameOverDialog(players);
    }

    /**
     * Called each timer tick with the current second. A small render of the board goes to the
     * recognizer at most every 500 ms, only while guessing and drawing are both allowed; for
     * example ticks at 1200 ms and 1500 ms after the last send make only the second one send
     * again.
     */
    @Override
    public void onFlush(int second) {
        if (!guessing) {
            return;
        }
        if (paintedBoardView.isAllowDraw()) {
            if (SystemClock.uptimeMillis() - lastDrawTime < 500) {
                return;
            }
            lastDrawTime = SystemClock.uptimeMillis();
            Bitmap b = paintedBoardView.renderMini();
            if (b != null) {
                presenter.recognizeDrawing(b, second);
            }
        }
    }

    @OnClick({R.id.opv_left, R.id.opv_middle, R.id.opv_right})
    public void otherPlayer(OtherPlayerView otherPlayerView) {
        presenter.attackOtherPlayer(otherPlayerView.getPlayId());
    }

    /**
     * Locks input and flips the two titles to the first two result entries, so rResult needs at
     * least two; their prop types become the collectable props of the next round.
     */
    @Override
    public void showRoundResult(List<WordEntry> rResult) {
        paintedBoardView.setAllowDraw(false);
        tvClear.setEnabled(false);
        tvSkip.setEnabled(false);
        showGuessTitles(presenter.translateWord(rResult.get(0).record.getName()),
                presenter.translateWord(rResult.get(1).record.getName()),
                rResult.get(0).propType,
                rResult.get(1).propType);
    }

    /**
     * Ends guessing for this round: the recognized word is shown as final, pending word playback
     * is dropped, and message 0 starts the clear-and-submit sequence.
     */
    @Override
    public void showGuessTitle(String guessString, String backgroundString) {
        guessing = false;
        tvClear.setEnabled(false);
        tvSkip.setEnabled(false);
        guessTextView.setResultAnimated(guessString + "?", true);
        handler.sendEmptyMessageDelayed(0, 500);
        handler.removeMessages(3);
    }

    /**
     * Acts only while the attacker holds prop 0. A hit on the local player lands when
     * presenter.onSelfHurt agrees; a hit on a rival lands when that rival view's hurt accepts the
     * attacker's id. Each landed hit plays the sound, uses up the attacker's prop, flies the
     * animation to the target's tip view and calls hurtDelayed on the attacker.
     */
    @Override
    public void onHit(OtherPlayerView otherPlayerView, int hitPlayer) {
        if (!otherPlayerView.getOtherPlayer().isProp(0)) {
            return;
        }
        if (hitPlayer == presenter.getSelfPlayer().getPlayerId()) {
            if (presenter.onSelfHurt()) {
                SoundManager.getInstance().playEffect(R.raw.attack, 0.4f);
                otherPlayerView.consumeProp();
                playPropAnimation(otherPlayerView.getPlayId(), hitPlayer, 0, tvTip);
                otherPlayerView.hurtDelayed(hitPlayer);
            }
        } else {
            for (OtherPlayerView playerView : otherPlayerViews) {
                if (playerView.getPlayId() == hitPlayer && playerView.hurt(otherPlayerView.getPlayId())) {
                    SoundManager.getInstance().playEffect(R.raw.attack, 0.4f);
                    otherPlayerView.consumeProp();
                    playPropAnimation(otherPlayerView.getPlayId(), hitPlayer, 0, playerView.getTipView());
                    otherPlayerView.hurtDelayed(hitPlayer);
                }
            }
        }
    }

    // Picks the living player with the lowest hp (other than the attacker) and
    // hits it when the attacker's rocket power is enough to finish it.
    @Override
    public void onAttackReady(OtherPlayerView otherPlayerView) {
        if (!otherPlayerView.getOtherPlayer().isProp(0)) {
            return;
        }
        int rocket = otherPlayerView.getOtherPlayer().rocket;
        Player target = null;
        // The living local player is the first candidate. A rival replaces it only when its hp is
        // strictly lower, so on a tie the earlier candidate is kept; for example with the local
        // player at 3 hp, rivals at 3 and 2 and a rocket of 2, the rival with 2 is hit.
        if (!presenter.getSelfPlayer().isDied()) {
            target = presenter.getSelfPlayer();
        }
        for (OtherPlayerView playerView : otherPlayerViews) {
            if (!playerView.getOtherPlayer().isDied() && playerView != otherPlayerView
                    && (target == null || playerView.getOtherPlayer().hp < target.hp)) {
                target = playerView.getOtherPlayer();
            }
        }
        if (target != null && target.hp <= rocket) {
            onHit(otherPlayerView, target.getPlayerId());
        }
    }

    /**
     * prefs is otherwise set only in initViews, so it is loaded here if this runs first; the
     * language defaults to 0.
     */
    @Override
    public int getGameLanguage() {
        if (prefs == null) {
            prefs = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return prefs.getInt("game_language", 0);
    }

    @Override
    public void onDefeated(Player player) {
        onPlayerDiedImpl(player);
    }

    @Override
    public void onDead() {
        onPlayerDiedImpl(presenter.getSelfPlayer());
    }

    /**
     * When the local player is alive, the game ends only once no living rival is left, with
     * finishRound(false); any other survivor makes this return early. When the local player is
     * dead, it ends at once with the game-over sound and finishRound(true).
     */
    public final void onPlayerDiedImpl(Player player) {
        computeRank(player);

        List<Player> players = new ArrayList<>();
        if (!presenter.getSelfPlayer().isDied()) {
            players.add(presenter.getSelfPlayer());
            for (OtherPlayerView playerView : otherPlayerViews) {
                if (!playerView.getOtherPlayer().isDied()) {
                    players.add(playerView.getOtherPlayer());
                }
            }
            if (players.size() > 1) {
                return;
            }
            SoundManager.getInstance().playEffect(R.raw.player_died);
            finishRound(false);
        } else {
            SoundManager.getInstance().playEffect(R.raw.gameover);
            finishRound(true);
        }
    }

    @Override
    public int getContinueSize() {
        // Read without a default of 1, unlike onAdEvent, so an unset count reads 0 here.
        return prefs.getInt("continue_size", 0);
    }

    /**
     * Picks a random living target other than the attacker. Weights are keyed by index in players:
     * maxHp - hp + 1, plus 2 for the local player, so hurt players draw more fire; with maxHp 10,
     * a rival at 4 hp weighs 7 and the local player at 4 hp weighs 9.
     */
    @Override
    public void onAttackFired(OtherPlayerView otherPlayerView) {
        if (!otherPlayerView.getOtherPlayer().isProp(0)) {
            return;
        }
        List<Player> players = new ArrayList<>();
        if (!presenter.getSelfPlayer().isDied()) {
            players.add(presenter.getSelfPlayer());
        }

        for (OtherPlayerView playerView : otherPlayerViews) {
            if (!playerView.getOtherPlayer().isDied() && playerView != otherPlayerView) {
                players.add(playerView.getOtherPlayer());
            }
        }
        // With no living target there is nothing to weight and the attack is dropped.
        if (players.size() <= 0) {
            return;
        }
        int index;
        Map<Integer, Integer> weight = new HashMap<>();
        for (int i = 0; i < players.size(); i++) {
            Player player = players.get(i);
            int hp = player.getMaxHp() - player.hp + 1;
            if (player.getPlayerId() == presenter.getSelfPlayer().getPlayerId()) {
                hp += 2;
            }
            weight.put(i, hp);
        }
        index = MiscUtils2.randomWeightedKey(weight);

        boolean successHit = false;
        Player targetPlayer = players.get(index);
        View attackedTipView = null;
        // A local-player hit is decided by the presenter; a rival hit is decided by the matching
        // rival view, with the attacker's id passed in.
        if (targetPlayer instanceof SelfPlayer) {
            successHit = presenter.onSelfHurt();
            attackedTipView = tvTip;
        } else {
            for (OtherPlayerView playerView : otherPlayerViews) {
                if (playerView.getPlayId() == targetPlayer.getPlayerId()) {
                    successHit = playerView.hurt(otherPlayerView.getPlayId());
                    attackedTipView = playerView.getTipView();
                    if (successHit) {
                        MobclickAgent.onEvent(getContext(), "play_other_player_attack", "other_player_id:" + otherPlayerView.getPlayId());
                    }
                }
            }
        }
        // Sound, prop use and animation happen only when the hit lands, so a refused hit keeps the
        // attacker's prop.
        if (successHit) {
            SoundManager.getInstance().playEffect(R.raw.attack, 0.4f);
            otherPlayerView.consumeProp();
            playPropAnimation(otherPlayerView.getPlayId(), targetPlayer.getPlayerId(), 0, attackedTipView);
        }
    }

    @Override
    public void onPropUsed(OtherPlayerView otherPlayerView) {
        SoundManager.getInstance().playEffect(R.raw.add_blood, 0.4f);
        MobclickAgent.onEvent(getContext(), "play_add_hp_other_player", "other_player_id:" + otherPlayerView.getPlayId());
        // Heal animation type 1 runs from the rival to itself.
        playPropAnimation(otherPlayerView.getPlayId(), otherPlayerView.getPlayId(), 1, otherPlayerView.getTipView());
    }

    @OnClick(R.id.svp_player)
    public void selfPlayer() {
        presenter.addHp();
    }

    @Override
    public String getLocale() {
        return getResources().getConfiguration().locale.toString();
    }

    /**
     * The listener removes itself when the animation ends so listeners do not pile up across
     * rounds, and hides the view again.
     */
    public final void playClearAnimation() {

        animationView.setVisibility(View.VISIBLE);
        animationView.setSpeed(2.0f);
        animationView.playAnimation();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(View.GONE);
                animationView.removeAnimatorListener(this);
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
     * Advances the presenter to the next round, then wipes the board.
     */
    public final void clearBoard() {
        presenter.nextRound();
        paintedBoardView.clearAndRedraw();
    }

    /**
     * Stops the stroke sound and all input, drops word playback, tells the presenter the relive
     * was declined, and after one second message 4 opens either the relive dialog or game over
     * according to dead.
     */
    public final void finishRound(boolean dead) {
        onStrokeEnd();
        paintedBoardView.setAllowDraw(false);
        tvClear.setEnabled(false);
        tvSkip.setEnabled(false);
        handler.removeMessages(3);
        presenter.onReliveDeclined();
        Message message = new Message();
        message.what = 4;
        message.obj = dead;
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Counts the dead among the local player and every rival, and stores that count minus the
     * total as the rank; with four players, one dead gives -3 and three dead give -1.
     */
    public final void computeRank(Player player) {
        int dieNum = 0;
        List<Player> players = new ArrayList<>();
        players.add(presenter.getSelfPlayer());
        for (OtherPlayerView playerView : otherPlayerViews) {
            players.add(playerView.getOtherPlayer());
        }
        for (Player pl : players) {
            if (pl.isDied()) {
                dieNum++;
            }
        }
        int rank = dieNum - players.size();
        player.rank = rank;
    }

    /**
     * Returns without showing a second copy while a dialog under the same tag is still on screen.
     */
    public final void showGameOverDialog(List<Player> players) {
        GameOverDialogFragment dialogFragment = (GameOverDialogFragment) getChildFragmentManager().findFragmentByTag("game_over");
        if (dialogFragment != null) {
            if (dialogFragment != null && dialogFragment.getDialog().isShowing()) {
                return;
            }
        }
        GameOverDialogFragment.newInstance(players).show(getChildFragmentManager(),
                "game_over");
    }

    /**
     * reliveCount is raised before building the dialog, so the first dialog uses count 1. The ad
     * option appears only on that first dialog and when a rewarded ad can be shown; the coin
     * option is priced and checked for affordability at the same count.
     */
    public final void showReliveDialog() {
        ReliveDialogFragment dialogFragment = (ReliveDialogFragment) getChildFragmentManager().findFragmentByTag("relive");
        if (dialogFragment != null) {
            if (dialogFragment != null && dialogFragment.getDialog().isShowing()) {
                return;
            }
        }
        reliveCount++;
        boolean reliveAdEnabled = reliveCount == 1 && AdController.getInstance().canShowRewardedAny();
        dialogFragment = ReliveDialogFragment.newInstance11(reliveAdEnabled, presenter.canAfford(presenter.getReliveCost(reliveCount)), presenter.getReliveCost(reliveCount));
        dialogFragment.show(getChildFragmentManager(), "relive");
        dialogFragment.setOnReliveCallback(this);
    }

    /**
     * The flip animation does the round reset in onAnimationRepeat. That is where the new titles,
     * prop tags and visible prop labels are set, the board and word stack are cleared, input is
     * enabled and guessing turns on; onAnimationEnd only sets the titles again.
     */
    public final void showGuessTitles(String titleLeft, String titleRight, int propLeft, int propRight) {
        Animation animRotateLeft = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_way_left);
        Animation animRotateRight = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_way_right);
        // Each view gets its own blink: an Animation shared by two views ends on only one of them.
        tvGuessTitleLeft.setAnimation(newBlink());
        tvGuessTitleRight.setAnimation(newBlink());
        if (tvPropLeft.getVisibility() == View.VISIBLE) {
            tvPropLeft.setAnimation(newBlink());
        }
        if (tvPropRight.getVisibility() == View.VISIBLE) {
            tvPropRight.setAnimation(newBlink());
        }
        animRotateLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SoundManager.getInstance().playEffect(R.raw.flip);
                TimerHelper.getInstance().vibrate(20);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvGuessTitleLeft.setText(titleLeft);
                tvGuessTitleRight.setText(titleRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                SoundManager.getInstance().playEffect(R.raw.flip);
                tvGuessTitleLeft.setText(titleLeft);
                tvGuessTitleRight.setText(titleRight);
                // Prop type 0 shows a red bullet and any other type a yellow one; the tags saved
                // here are what onPropClicked matches against.
                tvPropLeft.setBackgroundResource(propLeft == 0 ? R.drawable.ic_bullet_red : R.drawable.ic_bullet_yellow);
                tvPropRight.setBackgroundResource(propRight == 0 ? R.drawable.ic_bullet_red : R.drawable.ic_bullet_yellow);
                tvPropLeft.setTag(propLeft);
                tvPropRight.setTag(propRight);
                tvPropLeft.setVisibility(View.VISIBLE);
                tvPropRight.setVisibility(View.VISIBLE);
                guessTextView.setText(" ");
                paintedBoardView.clearAndRedraw();
                // Emptied here so words from the last round neither show again nor block repeats
                // through the contains check in queueWords.
                while (!wordStack.isEmpty()) {
                    wordStack.pop();
                }
                wordIndex = 0;
                paintedBoardView.setAllowDraw(true);
                tvClear.setEnabled(true);
                tvSkip.setEnabled(true);
                guessing = true;
            }
        });
        // Only the left animation has a listener, so the reset happens once per flip even though
        // both backgrounds rotate.
        tvGuessTitleLeftBg.startAnimation(animRotateLeft);
        tvGuessTitleRightBg.startAnimation(animRotateRight);
    }

    /**
     * Fades from opaque to clear over 500 ms, then repeats once in reverse, for a one-second
     * blink.
     */
    public final Animation newBlink() {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(500);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(1);
        return alpha;
    }

    /**
     * Without the ad flag the board clears at once; with it, the board clears after the
     * interstitial either fails or closes, so the clear happens in both cases.
     */
    @OnClick(R.id.tv_clear)
    public void reset() {
        if (!clearAdEnabled) {
            MobclickAgent.onEvent(activity, "play_clear", "not_show_ad");
            resetRound();
            return;
        }
        AdController.getInstance().showInterstitial(new AdCallback() {
            @Override
            public void onAdFailed() {
                MobclickAgent.onEvent(activity, "play_clear", "show_ad_noInsertAd");
                resetRound();
            }

            @Override
            public void onAdClosed() {
                MobclickAgent.onEvent(activity, "play_clear", "show_ad_complete");
                resetRound();
            }
        });
    }

    /**
     * Clears the drawing and this round's guesses but leaves the guessing flag and the round
     * itself unchanged.
     */
    public final void resetRound() {
        SoundManager.getInstance().playEffect(R.raw.clear);
        TimerHelper.getInstance().vibrate(20);
        paintedBoardView.reset();
        handler.removeMessages(3);
        while (wordStack != null && !wordStack.isEmpty()) {
            wordStack.pop();
        }
        wordIndex = 0;
        guessTextView.setText(" ");
    }

    /**
     * Returns the window centre of the view for an id: -4 and -3 are the right and left prop
     * labels, -2 the bottle, -1 the rocket, 0 the board, and 1 to n the rival backgrounds; any
     * other id gives (0, 0). For the board the vertical centre is moved down by the bottle height
     * and the height is shortened by the bottle and bottom bar heights; for example top 200,
     * height 800, bottle 100 and bar 120 give y = 200 + 100 + (800 - 100 - 120) / 2 = 590.
     */
    public final int[] getPropLocation(int player) {
        int[] result = new int[2];
        int[] offset = new int[2];
        int[] rectify = new int[2];
        View view = null;
        if (player == -4) {
            view = tvPropRight;
        } else if (player == -3) {
            view = tvPropLeft;
        } else if (player == -2) {
            view = pvBottle;
        } else if (player == -1) {
            view = pvRocket;
        } else if (player == 0) {
            view = paintedBoardView;
            offset[1] = pvBottle.getHeight();
            rectify[1] = -pvBottle.getHeight() - llBottom.getHeight();
        } else if (player <= otherPlayerViews.length) {
            view = otherPlayerViews[player - 1].getBgView();
        }

        if (view == null) {
            return result;
        }

        view.getLocationInWindow(result);
        result[0] = result[0] + offset[0] + (view.getWidth() + rectify[0]) / 2;
        result[1] = result[1] + offset[1] + (view.getHeight() + rectify[1]) / 2;
        return result;
    }

    @Override
    public void playPropAnimation(int view1, int view2, int type, View attackedView) {
        // A target id of 0 is the board, and its animation plays at scale 2.0 instead of 1.0.
        propAnimView.showLottieAnim(getPropLocation(view1), getPropLocation(view2), type, view2 == 0 ? 2.0f : 1.0f, attackedView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        // Delivered on the main thread. One type sizes the spacer to the banner as initViews does,
        // another hides it, and the last two leave for the home screen.
        int type = event.type;
        if (type == 3) {
            ViewGroup.LayoutParams params = tmpView.getLayoutParams();
            params.height = AdController.getInstance().bannerHeight;
            tmpView.setLayoutParams(params);
            tmpView.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            tmpView.setVisibility(View.GONE);
        } else if (type == 14) {
            startFragment(HomeFragment.newInstance(), TutorialFragment.class, true);
        } else if (type == 15) {
            // The rate prompt shows when the stored count is a nonzero multiple of 3 and no rate
            // value has been stored; for example a count of 3 with no rate shows it, and 4 is
            // written back. commit writes synchronously before the screen changes.
            boolean showRate = false;
            int continueSize = prefs.getInt("continue_size", 1);
            if (continueSize != 0 && continueSize % 3 == 0 && prefs.getFloat("rate", -1.0f) == -1.0f) {
                showRate = true;
            }
            prefs.edit().putInt("continue_size", continueSize + 1).commit();
            startFragment(HomeFragment.newInstanceWithRate(showRate), HomeFragment.class, true);
        }
    }
}
