/*
 * Declares what a drawing-game screen asks of its presenter: round flow, recognizing a drawing,
 * spending coins on skips and relives, earning and using props, and building opponents.
 */
package unnamed;

import android.graphics.Bitmap;

import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;

import java.util.List;

public interface GamePresenter extends BasePresenter3<GameView> {
    /**
     * 是否买得起
     *
     * @param currentPrice
     */
    boolean canAfford(int currentPrice);

    void onReliveDeclined();

    void nextRound();

    void showReliveAd();

    void grantGuessProp();

    /**
     * In GamePresenterImpl, the count limits how many candidate words recognition reports, to at
     * most 3.
     */
    void recognizeDrawing(Bitmap bitmap, final int recogWordCount);

    /**
     * 自身被打
     */
    boolean onSelfHurt();

    int getPropCost(int type);

    /**
     * Coin price of the reliveCount-th relive of this game.
     */
    int getReliveCost(int reliveCount);

    /**
     * 获取画笔样式
     */
    BrushStyle getBrush();

    void skipCoin();

    String translateWord(String wordName);

    /**
     * 随机生成对手
     *
     * @param count
     */
    List<OtherPlayer> buildOtherPlayers(int count);


    SelfPlayer getSelfPlayer();

    /**
     * 拿下一个绘制单词
     */
    void getData();

    void init();

    /**
     * 提交画作
     */
    void submitDrawing();

    /**
     * In GamePresenterImpl, this spends currentPrice coins and relives only when the balance
     * covers the price.
     */
    void reliveWithCoin(int currentPrice);

    /**
     * 加血
     */
    void addHp();

    /**
     * 攻击其他玩家
     *
     * @param otherPlayerId
     */
    void attackOtherPlayer(int otherPlayerId);
}
