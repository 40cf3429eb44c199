/*
 * Plays one player's game end to end on a Robolectric-run MainActivity with native graphics.
 * play() saves the tutorial as done, starts the app, taps home's play button, picks an energy mode
 * and waits until the player is guessing with the board open for drawing. Helpers then feed the
 * board synthetic touch strokes built from unit-square shapes, set coins through DataManager, and
 * poll the play fragment's child manager for tagged dialogs. The tests read and set presenter
 * state (hp, props, word index) directly, and check what the board, the dialogs, the game-over
 * list and the words screen show.
 */
package com.evnelia.clash.drawit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evnelia.clash.drawit.ui.MainActivity;
import com.evnelia.clash.drawit.ui.dialog.EnergyModeDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.GameOverDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.ReliveDialogFragment;
import com.evnelia.clash.drawit.ui.fragment.HomeFragment;
import com.evnelia.clash.drawit.ui.fragment.PlayFragment;
import com.evnelia.clash.drawit.ui.fragment.WordsFragment;
import com.evnelia.clash.drawit.model.bean.Player;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;
import com.evnelia.clash.drawit.weights.OtherPlayerView;
import com.evnelia.clash.drawit.weights.PaintedBoardView;
import com.evnelia.clash.drawit.weights.WordsView;

import unnamed.AdController;
import unnamed.DataManager;
import unnamed.LifeData;
import unnamed.LifeManager;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A game from home's play button: rounds, drawings, props, bots, relive. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * The activity of the current test, set by play() and handed to the AppHost follow and
     * screenshot calls and to closeAd.
     */
    MainActivity main;

    @After
    public void end() throws Exception {
        // Runs after every test, whether it passed or failed.
        AppHost.end();
    }

    PlayFragment play() throws Exception {
        // Without ads there is no wait for the rewarded video to load.
        return play(false);
    }

    // With ads, waits for the SDK's real-time load.
    PlayFragment play(boolean ads) throws Exception {
        // Marks the tutorial as done before the start, so the app lands on home rather than the
        // tutorial, as StartTest checks; commit() writes synchronously, before the app reads the
        // prefs.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit();
        main = (MainActivity) AppHost.start(3000);
        if (ads) {
            // Only the full-game test asks for this, because its first relive must offer the ad
            // option.
            AppHost.await(main, () -> AdController.getInstance().canShowRewardedVideo());
        }
        HomeFragment home = main.findFragment(HomeFragment.class);
        // Any interstitial raised by the play tap is closed before the dialog tagged energy_mode
        // is used.
        home.tvPlay.performClick();
        AppHost.follow(main, 500);
        closeAd();
        ((EnergyModeDialogFragment) home.getChildFragmentManager().findFragmentByTag("energy_mode")).getDialog().findViewById(R.id.layout_way_3).performClick();
        // After picking the third energy way the match gets 8 s to start, and the loop allows up
        // to 20 more half-second steps (10 s) for the guessing phase to open.
        AppHost.follow(main, 8000);
        PlayFragment p = main.findFragment(PlayFragment.class);
        for (int i = 0; i < 20 && !p.guessing; i++) {
            AppHost.follow(main, 500);
        }
        // Every test relies on guessing being true and the board accepting strokes, so the setup
        // fails here if the round never opened.
        assertTrue(p.guessing && p.paintedBoardView.isAllowDraw());
        return p;
    }

    // The network stand-in's interstitial stays up (it is shown once the ad offset's real-time timer passed): close it.
    void closeAd() throws Exception {
        // A null callback means there is nothing to close; otherwise the close is delivered by
        // hand and the app gets 500 ms to react.
        if (AdController.getInstance().interstitialCallback != null) {
            AdController.getInstance().interstitialCallback.onAdClosed();
            AppHost.follow(main, 500);
        }
    }

    // A shape in 0..1 as the stored drawings have it, for the words of the cards.
    static float[] shape(String word) {
        // The four fixed shapes are polylines of x,y pairs in the unit square, with y growing
        // downward; a closed shape repeats its first point, so square's five pairs end back at (0,
        // 0).
        switch (word) {
            case "line": return new float[]{0, .5f, 1, .5f};
            case "square": return new float[]{0, 0, 1, 0, 1, 1, 0, 1, 0, 0};
            case "triangle": return new float[]{.5f, 0, 1, 1, 0, 1, .5f, 0};
            case "zigzag": return new float[]{0, .2f, .25f, .8f, .5f, .2f, .75f, .8f, 1, .2f};
        }
        // Any other word is drawn as a closed polygon: star takes 5 steps of 4π/5 (144°), so each
        // point skips one and a pentagram is traced, while anything else takes 16 steps of 2π/16
        // around a circle.
        int n = word.equals("star") ? 5 : 16;
        // There are n+1 points because i runs up to n, which lands back on the first point; for
        // star that is 6 pairs in 12 floats.
        float[] s = new float[2 * n + 2];
        for (int i = 0; i <= n; i++) {
            double a = (n == 5 ? 4 : 2) * Math.PI * i / n;
            // Angle 0 is the top middle (0.5, 0), and rising angles turn clockwise on screen; for
            // star, i=1 gives a=0.8π, so x=.5+.5·0.588≈0.794 and y=.5+.5·0.809≈0.905.
            s[2 * i] = (float) (.5 + .5 * Math.sin(a));
            s[2 * i + 1] = (float) (.5 - .5 * Math.cos(a));
        }
        return s;
    }

    void draw(PlayFragment p, float[] s) throws Exception {
        View board = p.paintedBoardView;
        // Shapes are scaled to 80% of the board's shorter side and shifted 5 px in. A 1000×800
        // board gives side 640, so the point (0, .5) lands at (5, 325).
        float side = Math.min(board.getWidth(), board.getHeight()) * .8f;
        long t = SystemClock.uptimeMillis();
        // All events share downTime t; one stroke is a DOWN at the first point, ten MOVEs per leg
        // and an UP at the last point.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5 + s[0] * side, 5 + s[1] * side, 0));
        for (int i = 2; i < s.length; i += 2) {
            for (int k = 1; k <= 10; k++) {
                // Each leg is split into ten steps at k/10 of the way. Event times t+i·10+k rise
                // strictly because i grows by 2, so one leg's times 10i+1..10i+10 end before the
                // next leg's times begin.
                board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10 + k, MotionEvent.ACTION_MOVE,
                        5 + (s[i - 2] + (s[i] - s[i - 2]) * k / 10) * side, 5 + (s[i - 1] + (s[i + 1] - s[i - 1]) * k / 10) * side, 0));
            }
        }
        // The UP at t+500 comes after every MOVE; the 16-point circle's last MOVE is at t+330.
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 5 + s[s.length - 2] * side, 5 + s[s.length - 1] * side, 0));
        // The caller checks the result only after these 600 ms.
        AppHost.follow(main, 600);
    }

    /**
     * Picks a shape word that is on neither card, so its drawing cannot be accepted. Cards
     * "line/star" give zigzag, "line/zigzag" give circle, and cards without line give line.
     */
    String other(PlayFragment p) {
        String cards = p.tvGuessTitleLeft.getText() + "/" + p.tvGuessTitleRight.getText();
        return cards.contains("line") ? cards.contains("zigzag") ? "circle" : "zigzag" : "line";
    }

    /**
     * Sets the balance outright rather than adding to it, and saves it so later DataManager reads
     * see the new value.
     */
    void coins(int coins) {
        LifeData data = DataManager.getInstance().getLifeData();
        data.setCoins(coins);
        DataManager.getInstance().saveLifeData(data);
    }

    <T> T dialog(PlayFragment p, String tag, int seconds) throws Exception {
        // Polls once per second, at most seconds times, and returns the tagged child dialog of the
        // play fragment, or null if it never showed. The unchecked cast makes T whatever type the
        // caller assigns to.
        for (int i = 0; i < seconds && p.getChildFragmentManager().findFragmentByTag(tag) == null; i++) {
            AppHost.follow(main, 1000);
        }
        return (T) p.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test // drawings not recognised / recognised; killed: ad relive once, a dearer one, time up; ranked, paid, shared; home; the word on the words screen
    public void allOfAGameFromDrawingsToHome() throws Exception {
        PlayFragment p = play(true);
        String word = p.tvGuessTitleLeft.getText().toString(), other = other(p);
        // The first drawing is of a shape on neither card, so it must be recognised but not
        // accepted.
        draw(p, shape(other));
        // one unbroken line: the board is painted all along the stroke's first leg, a third of its width off its middle
        float[] s = shape(other);
        PaintedBoardView board = p.paintedBoardView;
        // Touch coordinates are divided by board.scale to reach the bitmap's own space; (x, y) is
        // the stroke's first point.
        float side = Math.min(board.getWidth(), board.getHeight()) * .8f / board.scale, x = 5 / board.scale + s[0] * side, y = 5 / board.scale + s[1] * side;
        // (dx, dy) is the first leg, and off scales the perpendicular (-dy, dx) to a third of the
        // stroke width. For line, dx=side and dy=0, so each probe sits width/3 below the leg.
        float dx = (s[2] - s[0]) * side, dy = (s[3] - s[1]) * side, off = board.fillPaint.getStrokeWidth() / 3 / (float) Math.hypot(dx, dy);
        // The probes take 81 samples from 10% to 90% along the leg, and each must have the colour
        // found at the start point.
        for (int k = 10; k <= 90; k++) {
            assertEquals(board.boardBitmap.getPixel((int) x, (int) y), board.boardBitmap.getPixel((int) (x + dx * k / 100 - dy * off), (int) (y + dy * k / 100 + dx * off)));
        }
        AppHost.screenshot(main, "game-round");
        assertTrue(p.guessing);
        assertEquals(other + "?", p.guessTextView.tvText.getText().toString());
        // With ten interpolated MOVEs per leg, the first painting has more than ten points.
        assertTrue(p.getPaintedDataList().get(0).getPointList().size() > 10);
        // Clearing empties the painting list, so the next drawing is judged on its own.
        p.tvClear.performClick();
        assertEquals(0, p.getPaintedDataList().size());
        // Drawing the card word's shape ends guessing. 1.5 s later the round is scored: one
        // record, one prop of either kind, and the word index moved to 1.
        draw(p, shape(word));
        assertFalse(p.guessing);
        AppHost.follow(main, 1500);
        SelfPlayer self = p.presenter.getSelfPlayer();
        assertEquals(1, self.record);
        assertEquals(1, self.rocket + self.bottle);
        assertEquals(1, self.index);
        // With 1 hp the bots' attacks kill the player, and dialog waits up to 200 s for the relive
        // prompt.
        self.hp = 1;
        ReliveDialogFragment relive = dialog(p, "relive", 200);
        assertEquals(View.VISIBLE, relive.llReliveAd.getVisibility());
        // Right after the ad relive is clicked the player still counts as dead; 500 ms later the
        // player is alive again.
        relive.llReliveAd.performClick();
        assertTrue(self.isDied());
        AppHost.follow(main, 500);
        assertFalse(self.isDied());
        coins(150);
        int coins = 150, lives = LifeManager.getInstance().getLife();
        // With 150 coins and three earlier continues saved, the second relive has no ad option and
        // asks 200 coins, so its coin button is disabled; the continue at the end raises the count
        // to 4.
        p.prefs.edit().putInt("continue_size", 3).commit();
        relive = dialog(p, "relive", 200);
        assertEquals(View.GONE, relive.llReliveAd.getVisibility());
        assertEquals("200", relive.tvReliveCoin.getText().toString());
        assertFalse(relive.llReliveCoin.isEnabled());
        // Left alone, the relive prompt is gone within 5.5 s, and the game-over dialog shows
        // within one more second.
        AppHost.follow(main, 5500);
        assertNull(p.getChildFragmentManager().findFragmentByTag("relive"));
        GameOverDialogFragment over = dialog(p, "game_over", 1);
        // The continue button starts invisible; 40 frames are run on the dialog's window before
        // the screenshot.
        assertEquals(View.INVISIBLE, over.tvContinue.getVisibility());
        AppHost.frames(over.getDialog().getWindow().getDecorView(), 40);
        AppHost.screenshot(main, over.getDialog(), "game-over");
        List<Player> rows = over.adapter.getData();
        // The first four rows are ordered by rank plus hp, highest first, and equal sums are
        // allowed.
        for (int i = 1; i < 4; i++) {
            assertTrue(rows.get(i - 1).rank + rows.get(i - 1).hp >= rows.get(i).rank + rows.get(i).hp);
        }
        // now minus the 150 coins set earlier is what the game paid, and the player's own row
        // shows it as +N.
        int now = DataManager.getInstance().getLifeData().getCoins();
        View row = over.recyclerView.getLayoutManager().findViewByPosition(rows.indexOf(self));
        assertEquals("+" + (now - coins), ((TextView) row.findViewById(R.id.tvRecord)).getText().toString());
        assertEquals("" + now, over.tvCoin.getText().toString());
        // Sharing from the player's row adds 5 lives, but only after 500 ms, not during the click.
        row.findViewById(R.id.ivShare).performClick();
        assertEquals(lives, LifeManager.getInstance().getLife());
        AppHost.follow(main, 500);
        assertEquals(lives + 5, LifeManager.getInstance().getLife());
        // Continue returns home once any interstitial it raises is closed; home then shows the
        // rate dialog.
        over.tvContinue.performClick();
        closeAd();
        AppHost.follow(main, 1000);
        HomeFragment home = (HomeFragment) main.getTopFragment();
        assertNull(main.findFragment(PlayFragment.class));
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("rate"));
        assertEquals(4, p.prefs.getInt("continue_size", 0));
        // The words button opens the words screen only with enough coins (TutorialWordsTest shows
        // the gate), hence the 200 added here.
        DataManager.getInstance().addCoins(200);
        home.btWord.performClick();
        AppHost.follow(main, 1000);
        WordsView words = ((WordsFragment) main.getTopFragment()).wordsView;
        int i = 0;
        while (!words.words.get(i).getName().equals(word)) i++;
        // The words view is drawn into a bitmap of its own size so the cell's centre pixel can be
        // read.
        Bitmap b = Bitmap.createBitmap(words.getWidth(), words.getHeight(), Bitmap.Config.ARGB_8888);
        words.draw(new Canvas(b));
        Rect cell = words.getCellRect(i);
        // The word was played once, and its cell's centre pixel equals the int that getRank
        // returns.
        assertEquals(1, words.words.get(i).getCount());
        assertEquals(words.words.get(i).getRank(), b.getPixel(cell.centerX(), cell.centerY()));
    }

    @Test
    public void skipCostsCoins() throws Exception {
        // With 19 coins a skip leaves the word index at 0; with exactly 20 it moves to 1 and
        // spends all 20.
        PlayFragment p = play();
        coins(19);
        p.tvSkip.performClick();
        AppHost.follow(main, 100);
        assertEquals(0, p.presenter.getSelfPlayer().index);
        coins(20);
        p.tvSkip.performClick();
        AppHost.follow(main, 100);
        assertEquals(1, p.presenter.getSelfPlayer().index);
        assertEquals(0, DataManager.getInstance().getLifeData().getCoins());
    }

    @Test
    public void tapsFireRocketAndHeal() throws Exception {
        PlayFragment p = play();
        SelfPlayer self = p.presenter.getSelfPlayer();
        // One rocket is given directly. Tapping the first opponent fires it, leaving that opponent
        // at 2 hp and the player with no rockets.
        self.rocket = 1;
        p.otherPlayerViews[0].performClick();
        assertEquals(2, p.otherPlayerViews[0].getOtherPlayer().hp);
        assertEquals(0, self.rocket);
        // With 2 hp and one bottle, a tap on the player's own view uses the bottle for 1 hp.
        self.hp = 2;
        self.bottle = 1;
        AppHost.follow(main, 100);
        p.selfPlayerView.performClick();
        assertEquals(3, self.hp);
        assertEquals(0, self.bottle);
        // back is held during a game
        main.onBackPressed();
        AppHost.follow(main, 500);
        // After the back press, the same play fragment is still on top.
        assertSame(p, main.getTopFragment());
    }

    @Test
    public void botsKillThenCoinsRelive() throws Exception {
        PlayFragment p = play();
        // With 1 hp and 100 coins, the bots kill the player and the relive dialog appears within
        // 200 s.
        p.presenter.getSelfPlayer().hp = 1;
        coins(100);
        ReliveDialogFragment relive = dialog(p, "relive", 200);
        int records = 0;
        // The kill shows in the bots' records: each view's label matches its bot's record, and
        // their total is above 0.
        for (OtherPlayerView v : p.otherPlayerViews) {
            records += v.getOtherPlayer().record;
            assertEquals(String.valueOf(v.getOtherPlayer().record), v.tvRecord.getText().toString());
        }
        assertTrue(records > 0);
        // Here the coin relive costs 100, the whole balance, and brings the player back at 1 hp;
        // after three continues the full-game test sees 200.
        assertEquals("100", relive.tvReliveCoin.getText().toString());
        relive.llReliveCoin.performClick();
        AppHost.follow(main, 100);
        assertEquals(1, p.presenter.getSelfPlayer().hp);
        assertEquals(0, DataManager.getInstance().getLifeData().getCoins());
    }
}
