/*
 * Sets up the tutorial game and judges the player's drawings. init sends the view the player with
 * HP lives, the two tutorial words and one opponent word set. It then memory-maps the model from
 * the view's asset descriptor into an Interpreter and loads the dictionary, whose order matches
 * the model's output indices. saveDrawing depends on init: it returns at once while model is null,
 * and it uses inputBuffer, scores and dictionary, which init fills. formatName and
 * createOtherPlayers only read shared singletons and the view.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;

import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.Player;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The guided first game: the words "line" (bottle) and "circle" (rocket), three opponents, and the
 * same recognition as the game.
 */
public class TutorialPresenterImpl extends BasePresenter2<TutorialFragmentView> implements TutorialPresenter {
    public static final int HP = 3;
    public Interpreter model;
    public ByteBuffer inputBuffer;
    /**
     * One row of 345 class scores written by the model; the index of a score is the index of its
     * word in dictionary.
     */
    public float[][] scores = new float[1][345];
    public List<DictionaryWord> dictionary;

    @Override
    public void init() {
        LifeData data = DataManager.getInstance().getLifeData();
        view.updateSelfPlayer(new SelfPlayer(data.getRoleId(), data.getName(), HP));
        DictionaryLoader loader = DictionaryLoader.getInstance();
        GameRecord line = loader.getGameRecord("line");
        GameRecord circle = loader.getGameRecord("circle");
        view.showGuessNames(Arrays.asList(line, circle));
        Map<String, List<String>> drawings = loader.loadDrawings();
        Random random = new Random();
        view.showOtherPlayers(Collections.singletonList(Arrays.asList(
                loader.newEntry(line, Player.TYPE_PROP_BOTTLE, drawings, random),
                loader.newEntry(circle, Player.TYPE_PROP_ROCKET, drawings, random))));
        try {
            AssetFileDescriptor afd = view.getModelAssetFd();
            // The descriptor points into the packed asset file, so the mapping starts at its start
            // offset and covers only its declared length; a mapped buffer stays valid after the
            // stream and descriptor close.
            try (FileInputStream fis = new FileInputStream(afd.getFileDescriptor())) {
                model = new Interpreter(fis.getChannel()
                        .map(FileChannel.MapMode.READ_ONLY, afd.getStartOffset(), afd.getDeclaredLength()));
            } finally {
                afd.close();
            }
            // 28 × 28 pixels at 4 bytes each, 3136 bytes, sized for the 28-pixel bitmap that
            // fillInputBuffer writes into it.
            inputBuffer = ByteBuffer.allocateDirect(28 * 28 * 4).order(ByteOrder.nativeOrder());
            dictionary = loader.loadDictionary();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The drawing counts when name is one of the model's two best guesses.
     */
    @Override
    public void saveDrawing(Bitmap bitmap, String name) {
        if (model == null) {
            return;
        }
        Bitmap scaled = BitmapPreprocessor.scaleBitmap(bitmap, 28);
        BitmapPreprocessor.fillInputBuffer(scaled, inputBuffer);
        // The scaled copy is freed once its pixels are in inputBuffer; the original bitmap is
        // kept, because it is the one that gets saved.
        scaled.recycle();
        model.run(inputBuffer, scores);
        // Only the two highest scores are checked: if "circle" ranks second behind another word, a
        // circle drawing still counts. The size check skips output indices past the dictionary's
        // end.
        for (int idx : MiscUtils2.topIndices(scores[0], 2)) {
            if (idx < dictionary.size() && dictionary.get(idx).getText().equals(name)) {
                GameRecord record = DictionaryLoader.getInstance().getGameRecord(name);
                // The full-size snapshot is stored, not the 28-pixel copy, and the word is marked
                // finished before the view animates its prop.
                DictionaryLoader.getInstance().saveDrawing(record, 0, bitmap, null);
                DictionaryLoader.getInstance().finishWord(record);
                view.playPropAnim(name);
                return;
            }
        }
        // Reached only when neither of the two best indices names the word.
        view.resetTutorial();
    }

    @Override
    public String formatName(String name) {
        return Translator.getInstance().translate(name, view.getGameLanguage());
    }

    @Override
    public List<OtherPlayer> createOtherPlayers(int count) {
        List<OtherPlayer> result = new ArrayList<>();
        List<PlayerInfo> players = PlayerRepository.getInstance().getPlayers(count);
        for (int i = 0; i < count; i++) {
            // Opponent ids start at 1, so count 3 gives ids 1, 2 and 3. Each opponent gets a
            // random role, a name from the repository and HP lives.
            result.add(new OtherPlayer(i + 1, RoleRegistry.getInstance().randomRoleId(), players.get(i).getName(), HP, 0));
        }
        return result;
    }
}
