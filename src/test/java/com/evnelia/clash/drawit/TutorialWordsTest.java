/*
 * Plays the first-run tutorial by sending touch strokes to its board and taps to its player views,
 * then checks the words screen's coin gate, its spin unlock and the unlock dialog's box layout.
 * Word progress is read from DictionaryLoader's game records, where a count of -1 marks a locked
 * word.
 */
package com.evnelia.clash.drawit;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evnelia.clash.drawit.ui.MainActivity;
import com.evnelia.clash.drawit.ui.dialog.NoCoinDialogFragment;
import com.evnelia.clash.drawit.ui.dialog.UnlockDialogFragment;
import com.evnelia.clash.drawit.ui.fragment.FindFragment;
import com.evnelia.clash.drawit.ui.fragment.HomeFragment;
import com.evnelia.clash.drawit.ui.fragment.PlayFragment;
import com.evnelia.clash.drawit.ui.fragment.TutorialFragment;
import com.evnelia.clash.drawit.ui.fragment.WordsFragment;
import com.evnelia.clash.drawit.weights.PaintedBoardView;
import com.evnelia.clash.drawit.weights.UnlockView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AdController;
import unnamed.DataManager;
import unnamed.DictionaryLoader;
import unnamed.GameRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The tutorial of a first start, and the words screen opened from home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialWordsTest {

    /**
     * Sends one stroke on a single downTime: the first point is a DOWN, the last an UP and the
     * rest MOVEs, 10 ms apart; a single point gives only a DOWN.
     */
    private static void stroke(View board, float[][] points) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, points[i][0], points[i][1], 0));
        }
    }

    /**
     * Counts the locked words, those with count -1.
     */
    private static int locked() {
        int n = 0;
        for (GameRecord r : DictionaryLoader.getInstance().getGameRecords()) if (r.getCount() == -1) n++;
        return n;
    }

    /**
     * Returns the word's count, or -2 when the word is not in the records, which keeps it apart
     * from the locked -1.
     */
    private static int open(String word) {
        for (GameRecord r : DictionaryLoader.getInstance().getGameRecords()) {
            if (r.getName().equals(word)) return r.getCount();
        }
        return -2;
    }

    @After
    public void end() throws Exception {
        AppHost.end();
    }

    @Test // a line, a circle, a self tap and an opponent tap, then Find, Play; a later start is on home
    public void tutorialDrawsHealsFiresThenPlays() throws Exception {
        MainActivity main = (MainActivity) AppHost.start(3000);
        TutorialFragment tutorial = (TutorialFragment) main.getTopFragment();
        // The tutorial view is tapped and given 600 ms before its board is measured.
        tutorial.tutorialView.performClick();
        AppHost.follow(main, 600);
        PaintedBoardView board = tutorial.tutorialView.getPaintBoardView();
        // 40 points per stroke; the line runs across the middle from 10% to 88% of the width,
        // because i stops at 39.
        int w = board.getWidth(), h = board.getHeight(), n = 40;
        float[][] line = new float[n][], circle = new float[n + 1][];
        for (int i = 0; i < n; i++) line[i] = new float[]{w * (0.1f + 0.8f * i / n), h / 2f};
        // The circle has 41 points, so the last one closes it. h / 3 and w / 2 are integer
        // divisions: h = 800 gives a radius of 266.
        for (int i = 0; i <= n; i++) {
            double a = 2 * Math.PI * i / n;
            circle[i] = new float[]{(float) (w / 2 + h / 3 * Math.cos(a)), (float) (h / 2 + h / 3 * Math.sin(a))};
        }
        stroke(board, line);
        // The line completes child step 1 and sets line's count to 1; the circle moves the
        // tutorial to step 2 and sets circle's count to 1.
        AppHost.await(main, () -> tutorial.tutorialView.tutorialChildView1.step == 1);
        assertEquals(1, tutorial.tutorialView.tutorialChildView1.step);
        assertEquals(1, open("line"));
        AppHost.follow(main, 1000);
        stroke(board, circle);
        AppHost.await(main, () -> tutorial.tutorialView.step == 2);
        assertEquals(1, open("circle"));
        // Step 2 asks for a tap on the player's own view and then on an opponent. After that the
        // tutorial flag is saved and Find opens, followed by Play.
        assertEquals("Tap yourself", tutorial.tutorialView.tutorialChildView2.tvTutorial_1.getText().toString());
        tutorial.tutorialView.tutorialChildView2.selfPlayerView.performClick();
        AppHost.follow(main, 1000);
        assertEquals("Tap an opponent", tutorial.tutorialView.tutorialChildView2.tvTutorial_1.getText().toString());
        tutorial.tutorialView.tutorialChildView2.otherPlayerViews[1].performClick();
        AppHost.follow(main, 6000);
        assertTrue(main.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("tutorial", false));
        assertNotNull(main.findFragment(FindFragment.class));
        AppHost.await(main, () -> main.getTopFragment() instanceof PlayFragment);
        assertTrue(main.getTopFragment() instanceof PlayFragment);
        // Finishing and starting again now lands on home.
        main.finish();
        assertTrue(((MainActivity) AppHost.start(3000)).getTopFragment() instanceof HomeFragment);
    }

    @Test
    public void wordsNeedCoinsThenSpinUnlocks() throws Exception {
        // With the tutorial flag saved the start lands on home; spin_count 2 is also saved before
        // the start.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("tutorial", true).putInt("spin_count", 2).commit();
        MainActivity main = (MainActivity) AppHost.start(3000);
        HomeFragment home = (HomeFragment) main.getTopFragment();
        // Without coins the words button only shows the no-coin dialog; with 200 added it opens
        // the words screen.
        home.btWord.performClick();
        AppHost.follow(main, 500);
        assertTrue(home.getChildFragmentManager().findFragmentByTag("no_coin") instanceof NoCoinDialogFragment);
        DataManager.getInstance().addCoins(200);
        home.btWord.performClick();
        AppHost.follow(main, 1000);
        WordsFragment words = (WordsFragment) main.getTopFragment();
        AppHost.screenshot(main, "words");
        // The locked count before the spin is compared with the count after it; the spin waits
        // until a rewarded video can be shown.
        int locked = locked();
        AppHost.await(main, () -> AdController.getInstance().canShowRewardedVideo());
        words.getView().findViewById(R.id.btn_spin).performClick();
        AppHost.follow(main, 5000);
        UnlockDialogFragment unlock = (UnlockDialogFragment) words.getChildFragmentManager().findFragmentByTag("unlock");
        assertTrue(unlock.getDialog().isShowing());
        assertTrue(locked() < locked);
        // the view's one to six boxes lie inside it and apart
        UnlockView boxes = unlock.unlockView;
        // For sizes one to six, the old boxes are removed, the first n records are set, and the
        // view is measured exactly at its current size and laid out in place, so only the
        // arrangement of n boxes varies.
        for (int n = 1; n <= 6; n++) {
            boxes.removeAllViews();
            boxes.setData(DictionaryLoader.getInstance().getGameRecords().subList(0, n));
            boxes.measure(View.MeasureSpec.makeMeasureSpec(boxes.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(boxes.getHeight(), View.MeasureSpec.EXACTLY));
            boxes.layout(boxes.getLeft(), boxes.getTop(), boxes.getRight(), boxes.getBottom());
            Rect[] box = new Rect[n];
            for (int i = 0; i < n; i++) {
                View b = boxes.getChildAt(i);
                box[i] = new Rect(b.getLeft(), b.getTop(), b.getRight(), b.getBottom());
                assertTrue(new Rect(0, 0, boxes.getWidth(), boxes.getHeight()).contains(box[i]));
                // Each box is checked against all earlier ones, and the message names the box
                // count that overlapped.
                for (int j = 0; j < i; j++) assertFalse(n + " boxes", Rect.intersects(box[i], box[j]));
            }
        }
        // Back returns to home.
        words.getView().findViewById(R.id.back).performClick();
        AppHost.follow(main, 1000);
        assertTrue(main.getTopFragment() instanceof HomeFragment);
    }
}
