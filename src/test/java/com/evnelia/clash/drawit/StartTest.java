/*
 * Checks where a start lands: with no tutorial flag the app reaches MainActivity showing the
 * tutorial, and once the flag is saved and that activity finished, a new start shows home.
 */
package com.evnelia.clash.drawit;

import android.app.Activity;
import android.content.Context;

import com.evnelia.clash.drawit.ui.MainActivity;
import com.evnelia.clash.drawit.ui.fragment.HomeFragment;
import com.evnelia.clash.drawit.ui.fragment.TutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** The start: the splash passes, then a first run lands on the tutorial and a later one on home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstStartShowsTutorialThenHome() throws Exception {
        Activity first = AppHost.start(3000);
        assertTrue(first instanceof MainActivity);
        AppHost.screenshot(first, "start-first-run");
        assertTrue(((MainActivity) first).getTopFragment() instanceof TutorialFragment);

        // The flag is written directly rather than by playing the tutorial, which
        // TutorialWordsTest does.
        first.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("tutorial", true).commit();
        first.finish();
        Activity later = AppHost.start(3000);
        AppHost.screenshot(later, "start-home");
        assertTrue(((MainActivity) later).getTopFragment() instanceof HomeFragment);
    }
}
