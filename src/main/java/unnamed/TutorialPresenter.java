package unnamed;

import android.graphics.Bitmap;

import com.evnelia.clash.drawit.model.bean.OtherPlayer;

import java.util.List;

public interface TutorialPresenter extends BasePresenter3<TutorialFragmentView> {
    void init();

    /**
     * Recognises the board snapshot; a drawing of name is saved as the player's drawing of it.
     */
    void saveDrawing(Bitmap bitmap, String name);

    String formatName(String name);

    List<OtherPlayer> createOtherPlayers(int count);
}
