package unnamed;

import android.content.res.AssetFileDescriptor;

import com.evnelia.clash.drawit.model.bean.SelfPlayer;

import java.io.IOException;
import java.util.List;

/**
 * The tutorial screen as TutorialPresenter drives it (TutorialFragment).
 */
public interface TutorialFragmentView extends BaseView {
    void updateSelfPlayer(SelfPlayer selfPlayer);

    /**
     * The drawing of name was recognised: its prop flies and the step ends.
     */
    void playPropAnim(String name);

    void showGuessNames(List<GameRecord> gameRecords);

    void showOtherPlayers(List<List<WordEntry>> wordSets);

    AssetFileDescriptor getModelAssetFd() throws IOException;

    /**
     * The drawing was not recognised: the board is cleared for another try.
     */
    void resetTutorial();

    int getGameLanguage();
}
