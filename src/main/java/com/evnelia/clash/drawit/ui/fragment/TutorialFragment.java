/*
 * Runs the guided drawing tutorial screen on top of TutorialPresenterImpl. initViews registers for
 * ad events, reserves banner space, wires TutorialView's listeners and then starts the presenter.
 * The view-side methods it overrides update both the fragment's own widgets and tutorialView with
 * the same data. Drawing input flows back through onFlush, which throttles calls and passes a
 * rendered bitmap to the presenter for saving. When TutorialView reports completion, the fragment
 * stores a tutorial flag in the config preferences and moves on to FindFragment.
 */
package com.evnelia.clash.drawit.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;
import com.evnelia.clash.drawit.weights.GuessTextView;
import com.evnelia.clash.drawit.weights.OtherPlayerView;
import com.evnelia.clash.drawit.weights.PaintedBoardView;
import com.evnelia.clash.drawit.weights.PropAnimView;
import com.evnelia.clash.drawit.weights.PropView;
import com.evnelia.clash.drawit.weights.SelfPlayerView;
import com.evnelia.clash.drawit.weights.TutorialView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdController;
import unnamed.AdEvent;
import unnamed.BaseFragment;
import unnamed.GameRecord;
import unnamed.SoundManager;
import unnamed.TutorialFragmentView;
import unnamed.TutorialPresenter;
import unnamed.TutorialPresenterImpl;
import unnamed.WordEntry;

public class TutorialFragment extends BaseFragment<TutorialPresenter> implements TutorialFragmentView, TutorialView.TutorialViewListener, PaintedBoardView.BoardListener {
  @BindView(R.id.tutorialView)
  public TutorialView tutorialView;
  @BindView(R.id.tmpView) public View tmpView;
  @BindView(R.id.rlContent) public RelativeLayout rlContent;
  @BindView(R.id.playerView) public SelfPlayerView selfPlayerView;
  @BindView(R.id.clearTv)
  public TextView tvClear;
  @BindView(R.id.tvGuessTitleLeftBg) public TextView tvGuessTitleLeftBg;
  @BindView(R.id.tvGuessTitleRightBg) public TextView tvGuessTitleRightBg;
  @BindView(R.id.tvGuessTitleLeft) public TextView tvGuessTitleLeft;
  @BindView(R.id.tvGuessTitleRight) public TextView tvGuessTitleRight;
  @BindView(R.id.guessTv)
  public GuessTextView guessTextView;
  @BindView(R.id.propAnimView) public PropAnimView propAnimView;
  @BindView(R.id.pvRocket)
  public PropView pvRocket;
  @BindView(R.id.pvBottle) public PropView pvBottle;
  @BindView(R.id.propLeftTv) public TextView tvPropLeft;
  @BindView(R.id.propRightTv) public TextView tvPropRight;
  @BindView(R.id.tvOr) public TextView tvOr;
  @BindViews({R.id.otherPlayerView1, R.id.otherPlayerView2, R.id.otherPlayerView3}) public OtherPlayerView[] otherPlayerViews;
  /**
   * Asset name opened by getModelAssetFd.
   */
  public String modelFileName = "happy.tflite";
  /**
   * Starts at construction time, so a flush within 500 ms of creating the fragment is also
   * ignored.
   */
  public long lastClickTime = SystemClock.uptimeMillis();
  /**
   * Filled in initViews, or lazily by getGameLanguage if that runs first.
   */
  public SharedPreferences preferences;
  /**
   * Returns the view's centre in window coordinates: the top-left from getLocationInWindow plus
   * half the size. For example, a view at (100, 200) sized 81x40 gives (140, 220), because integer
   * division rounds 40.5 down.
   */
  public final int[] getViewCenter(View view) {
    int[] center = new int[2];
    view.getLocationInWindow(center);
    center[0] += view.getWidth() / 2;
    center[1] += view.getHeight() / 2;
    return center;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_tutorial;
  }

  @Override
  public void initViews() {
    // Registered here and unregistered in onDestroy; onAdEvent receives nothing outside that span.
    EventBus.getDefault().register(this);
    // If a banner is already up, the spacer tmpView is set to the banner's height and shown, and
    // tutorialView is told to show its own spacer too.
    if (AdController.getInstance().isBannerShown()) {
      ViewGroup.LayoutParams params = tmpView.getLayoutParams();
      params.height = AdController.getInstance().bannerHeight;
      tmpView.setLayoutParams(params);
      tmpView.setVisibility(View.VISIBLE);
      tutorialView.setTmpViewVisibility(View.VISIBLE);
    }
    preferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    tutorialView.setOnTutorialListener(this);
    tutorialView.setOnTouchListner(this);
    // Runs after the listeners and preferences are set, so anything it calls back into already
    // finds them in place.
    presenter.init();
  }

  @Override
  public void updateSelfPlayer(SelfPlayer selfPlayer) {
    selfPlayerView.setHp(selfPlayer.hp);
    selfPlayerView.setMaxHp(selfPlayer.getMaxHp());
    selfPlayerView.setName(selfPlayer.name);
    pvRocket.setPropNum(selfPlayer.rocket);
    pvBottle.setPropNum(selfPlayer.bottle);
    tutorialView.setSelfPlayer(selfPlayer);
  }

  /**
   * Delivered on the main thread, so the views can be changed directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAdEvent(AdEvent event) {
    // 3: ad shown, 6: ad removed
    if (event.type == 3) {
      ViewGroup.LayoutParams params = tmpView.getLayoutParams();
      params.height = AdController.getInstance().bannerHeight;
      tmpView.setLayoutParams(params);
      tmpView.setVisibility(View.VISIBLE);
      tutorialView.setTmpViewVisibility(View.VISIBLE);
    } else if (event.type == 6) {
      tmpView.setVisibility(View.GONE);
      tutorialView.setTmpViewVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onFlush(int color) {
    // Flushes count only while the board allows drawing, and at most one per 500 ms: with the last
    // at 1000 ms, a call at 1300 ms (300 < 500) is dropped, while one at 1600 ms is accepted and
    // becomes the new baseline.
    if (tutorialView.getPaintBoardView().isAllowDraw()) {
      if(SystemClock.uptimeMillis() - lastClickTime < 500){
        return;
      }
      lastClickTime = SystemClock.uptimeMillis();
      Bitmap bitmap = tutorialView.getPaintBoardView().renderMini();
      // renderMini can yield null; in that case nothing is saved, but the throttle time has
      // already been updated.
      if (bitmap != null) {
        presenter.saveDrawing(bitmap, tutorialView.getGuessName());
      }
    }
  }

  @Override
  public void onStrokeStart() {
    // Started at each stroke start and stopped by onStrokeEnd with the same raw resource id.
    SoundManager.getInstance().playEffect(R.raw.drawing, true);
  }

  @Override
  public void onStrokeEnd() {
    SoundManager.getInstance().stopEffect(R.raw.drawing);
  }

  @Override
  public void playPropAnim(String name) {
    TextView tv;
    View propView;
    // Only the exact, case-sensitive "line" selects the left label and bottle; every other name,
    // including any rocket name, selects the right label and rocket. A null name throws.
    boolean isLine = name.equals("line");
    tv = isLine ? tvPropLeft : tvPropRight;
    propView = isLine ? pvBottle : pvRocket;
    propAnimView.showBackground(getViewCenter(tv), getViewCenter(propView), isLine ? R.drawable.ic_bullet_bottle : R.drawable.ic_bullet_rocket);

    tutorialView.showTip();
  }

  @Override
  public void showGuessNames(List<GameRecord> gameRecords) {
    String title0 = presenter.formatName(gameRecords.get(0).getName());
    String title1 = presenter.formatName(gameRecords.get(1).getName());
    tvGuessTitleLeft.setText(title0);
    tvGuessTitleRight.setText(title1);
    tutorialView.setGuessTitles(title0, title1);
  }

  @Override
  public TutorialPresenter createPresenter() {
    return new TutorialPresenterImpl();
  }

  @Override
  public void showOtherPlayers(List<List<WordEntry>> gameRecords) {
    // The presenter must return at least as many players as there are views (three); view i is
    // bound to player i, and tutorialView gets the full lists.
    List<OtherPlayer> otherPlayers = presenter.createOtherPlayers(otherPlayerViews.length);
    for(int i = 0; i < otherPlayerViews.length; i++){
      otherPlayerViews[i].bind(gameRecords, otherPlayers.get(i));
    }
    tutorialView.bindOtherPlayers(gameRecords, otherPlayers);
  }

  @Override
  public void onOtherPlayerTapped(int[] center) {
    // Animates from the rocket prop to the tapped player's centre.
    propAnimView.showLottieAnim(getViewCenter(pvRocket), center, 0, 1.0f, null) ;
  }

  @Override
  public void onSelfStep() {
    // Animates from the bottle prop to the centre of the content area.
    propAnimView.showLottieAnim(getViewCenter(pvBottle), getViewCenter(rlContent), 1, 2.0f, null) ;
  }

  @Override
  public AssetFileDescriptor getModelAssetFd() throws IOException {
    return activity.getAssets().openFd(modelFileName);
  }

  public void complete() {
    // commit writes synchronously, so the tutorial flag is stored before the next fragment starts.
    SharedPreferences.Editor editor = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
    editor.putBoolean("tutorial", true).commit();
    MobclickAgent.onEvent(getContext(),"tutorial_find");
    startFragment(FindFragment.newInstance(3));
  }

  @Override
  public void resetTutorial() {
    tutorialView.resetView();
  }

  @Override
  public boolean onBackPressed() {
    // The back press is logged before the base class decides how to handle it.
    MobclickAgent.onEvent(getContext(),"tutorial_back");
    return super.onBackPressed();
  }

  @Override
  public int getGameLanguage() {
    // May run before initViews has set preferences, so the preferences are loaded on demand; the
    // result is 0 when no language has been saved.
    if(preferences == null){
      preferences = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
    return preferences.getInt("game_language", 0);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Music pauses whenever the fragment stops, not only when it is destroyed.
    SoundManager.getInstance().pauseMusic();
  }

  @Override
  public void onComplete() {
    complete();
  }

  public static TutorialFragment newInstance(){
    return new TutorialFragment();
  }
}
