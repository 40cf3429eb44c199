/*
 * Defines the contract between the game presenter and the play screen. The presenter pushes player
 * stats, words, prop and attack animations and round results to the screen through it, and pulls
 * back the drawing state, the model file, the board bitmap and game settings.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.view.View;

import com.evnelia.clash.drawit.model.bean.Data;

import java.io.IOException;
import java.util.List;

/**
 * The game screen as GamePresenter drives it (PlayFragment).
 */
public interface GameView extends BaseView {
    void setSelfName(String name);

    /**
     * Opening can fail with IOException, which implementations pass on to the caller.
     */
    AssetFileDescriptor openModelFile() throws IOException;

    void setSelfRecord(int record);

    int getMaxHpArgument();

    Bitmap getBoardBitmap();

    View getTipView2();

    void setSelfMaxHp(int maxHp);

    void setSkipEnabled(boolean enabled);

    void queueWords(String[] words);

    /**
     * Flies the prop gained (0 rocket, 1 bottle) from its word card to its counter.
     */
    void onPropClicked(int propType);

    boolean canAttack(int player, int attacker);

    void updatePlayerStats(int hp, int rocket, int bottle);

    void updateOtherPlayers(List<List<WordEntry>> wordSets);

    void enableDrawing();

    List<Data> getPaintedDataList();

    void playReadyAnimation();

    void showGameOver();

    void showRoundResult(List<WordEntry> words);

    void showGuessTitle(String guessString, String wordName);

    int getGameLanguage();

    int getContinueSize();

    String getLocale();

    void playPropAnimation(int from, int to, int type, View attackedView);
}
