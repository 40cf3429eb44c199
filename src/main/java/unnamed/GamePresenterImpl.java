/*
 * Drives one drawing-game session for its view. init maps the recognition model from an asset,
 * loads the dictionary and word sets, creates the player and primes the view. getData and
 * nextRound then step through the sets, one per round. recognizeDrawing runs a scaled drawing
 * through the model, and when a top guess matches a word of the round, that word becomes the
 * selected one, which grantGuessProp and submitDrawing later read. Coin actions update the stored
 * life data and save it after each change; prop, hurt and relive actions change selfPlayer and
 * push its stats to the view.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.Data;
import com.evnelia.clash.drawit.model.bean.DrawData;
import com.evnelia.clash.drawit.model.bean.OtherPlayer;
import com.evnelia.clash.drawit.model.bean.SelfPlayer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GamePresenterImpl extends BasePresenter2<GameView> implements GamePresenter {
    //相似度数组
    public float[][] pixels = new float[1][345];
    /**
     * The model writes its output into pixels, whose single row holds one score per class. A class
     * index is looked up in dictionary, so both must share the same order.
     */
    public Interpreter model;
    /**
     * A direct buffer of 28 × 28 × 4 = 3136 bytes in native order, refilled from each scaled
     * bitmap before a model run.
     */
    public ByteBuffer inputBuffer;
    // 用于存放需要画的word
    public List<WordEntry> currentWords;
    public List<DictionaryWord> dictionary;
    // 组装了需要猜的words的合集
    public List<List<WordEntry>> drawingSets;
    // 当前的word
    public WordEntry selectedWord;
    // 自己的人物实体类
    public SelfPlayer selfPlayer;
    // 开始时间
    public long startTime;

    @Override
    public void onReliveDeclined() {

    }

    @Override
    public boolean canAfford(int currentPrice) {
        LifeData ps = DataManager.getInstance().getLifeData();
        return PropRegistry.getInstance().hasEnoughCoins(currentPrice, ps.getCoins());
    }

    /**
     * Advancing past the last set wraps to the first: with 100 sets, index 99 becomes 100 and
     * getData resets it to 0.
     */
    @Override
    public void nextRound() {
        //下一关
        selfPlayer.index++;
        getData();
    }

    /**
     * Each ad outcome logs the same event with its own label. Only a completed reward relives the
     * player; every other outcome ends the game.
     */
    @Override
    public void showReliveAd() {
        //显示广告复活
        AdController.getInstance().showRewarded(new RewardedCallback() {
            @Override
            public void onRewardCompleted() {
                MobclickAgent.onEvent(view.getContext(), "dialog_relive_ad", "complete");
                relive();
            }

            @Override
            public void onRewardCancelled() {
                MobclickAgent.onEvent(view.getContext(), "dialog_relive_ad", "close");
                view.showGameOver();
            }

            @Override
            public void onRewardFailed() {
                MobclickAgent.onEvent(view.getContext(), "dialog_relive_ad", "noRewardedAd");
                // No ad to show: posts AdEvent 13 and ends the game, as the relive dialog is
                // already closed.
                EventBus.getDefault().post(new AdEvent(13));
                view.showGameOver();
            }
        });
    }

    /**
     * Requires a selected word. Its prop type is added to the player and the record goes up by
     * one. In analytics, type 0 is labelled rocket and any other type bottle.
     */
    @Override
    public void grantGuessProp() {
        WordEntry item = getSelectedWord();
        int propType = item.propType;
        selfPlayer.addProp(propType);
        selfPlayer.record++;
        //奖励
        view.onPropClicked(propType);
        MobclickAgent.onEvent(view.getContext(), "play_self_guess_success_get_prop", "prop_type:" + (propType == 0 ? "rocket" : "bottle"));
    }

    @Override
    public void recognizeDrawing(Bitmap bitmap, final int recogWordCount) {
        // Does nothing if init could not load the model.
        if(model==null||inputBuffer==null){
            return;
        }
        //因为模型需要 28 * 28, 所以需要先缩放为这样的格式
        Bitmap scaledBitmap = BitmapPreprocessor.scaleBitmap(bitmap, 28);
        recognizeBitmap(scaledBitmap, recogWordCount);
    }

    /**
     * The sound, vibration, event and stats refresh run only when hurt() reports a hit, and that
     * same result is returned.
     */
    @Override
    public boolean onSelfHurt() {
        if (selfPlayer.hurt()) {
            // 播放声音
            SoundManager.getInstance().playEffect(R.raw.attack);
            // 震动
            TimerHelper.getInstance().vibrate(20L);
            MobclickAgent.onEvent(view.getContext(), "play_other_player_attack", "self_player");
            view.updatePlayerStats(selfPlayer.hp, selfPlayer.rocket, selfPlayer.bottle);

            return true;
        }
        return false;
    }

    /**
     * The brush is chosen by the role id saved in the life data.
     */
    @Override
    public BrushStyle getBrush() {
        LifeData ps = DataManager.getInstance().getLifeData();
        int brushId = ps.getRoleId();

        return RoleRegistry.getInstance().createRenderer(brushId);
    }

    @Override
    public int getReliveCost(int reliveCount) {
        return PropRegistry.getInstance().getReliveCost(reliveCount);
    }

    @Override
    public int getPropCost(int propType) {
        return PropRegistry.getInstance().getPropCost(propType);
    }


    /**
     * Does nothing if the balance cannot pay for a skip. Otherwise the reduced balance is saved,
     * and the skip button is re-checked against it before the next round starts.
     */
    @Override
    public void skipCoin() {
        //花金币跳过
        LifeData ps = DataManager.getInstance().getLifeData();

        if (PropRegistry.getInstance().canSkip(ps.getCoins())) {
            int newCoins = PropRegistry.getInstance().consumeSkip(ps.getCoins());

            ps.setCoins(newCoins);
            DataManager.getInstance().saveLifeData(ps);

            view.setSkipEnabled(PropRegistry.getInstance().canSkip(ps.getCoins()));

            SoundManager.getInstance().playEffect(R.raw.stone);
            TimerHelper.getInstance().vibrate(20L);
            MobclickAgent.onEvent(view.getContext(), "play_skip_coin");
            UMGameAgent.use("skip", 1, 5.0);

            // 下一关
            nextRound();
        }
    }

    /**
     * If translation fails, the word is returned unchanged.
     */
    @Override
    public String translateWord(String wordName) {
        //翻译
        try {
            wordName = Translator.getInstance().translate(wordName, view.getGameLanguage());
        } catch (Exception e) {
        }
        return wordName;
    }

    public WordEntry getSelectedWord() {
        return selectedWord;
    }

    /**
     * Fills the input buffer from the bitmap and then recycles the bitmap, so it must not be used
     * afterwards. Candidate indices outside the dictionary leave null slots in recogWords.
     */
    public final void recognizeBitmap(Bitmap bitmap, int recogWordCount) {
        // 将图片交给模型识别
        BitmapPreprocessor.fillInputBuffer(bitmap, inputBuffer);
        model.run(inputBuffer, pixels);
        bitmap.recycle();

        // 此次最多返回3个数据
        recogWordCount = recogWordCount >= 3 ? 3 : recogWordCount;

        // After the cap, a request for 5 words asks topIndices for 3.
        int[] topKIdx = MiscUtils2.topIndices(pixels[0], recogWordCount);
        String[] recogWords = new String[recogWordCount];
        for (int i = 0; i < topKIdx.length; i++) {
            int idx = topKIdx[i];
            if (idx < dictionary.size() && idx >= 0) {
                recogWords[i] = dictionary.get(idx).getText();
            }
        }

        // 如果推测结果不为空
        if (!TextUtils.isEmpty(recogWords[0])) {
            // The first round word, in list order, whose name is among the candidates wins:
            // candidates cat, sun, tree against round words tree, house select tree. With no
            // match, all candidates are queued on the view.
            for (WordEntry word : getCurrentWords()) {
                String wordName = word.record.getName();
                if (Arrays.asList(recogWords).contains(wordName)) {
                    // 推测结果 和 此次要画的值重合
                    if (null != view) {
                        // 展示推测结果
                        view.showGuessTitle(translateWord(wordName), wordName);
                    }
                    setSelectedWord(word);
                    return;
                }
            }
            if (null != view) {
                view.queueWords(recogWords);
            }
        }
    }

    // 加载模型数据
    public final MappedByteBuffer loadModelFile() {
        // Maps the asset's byte range read-only; the mapping stays valid after the try block
        // closes the descriptor, stream and channel. An IOException is printed and null is
        // returned, which init treats as having no model.
        MappedByteBuffer buffer = null;

        try (AssetFileDescriptor afd = view.openModelFile();
             FileInputStream fileInputStream = new FileInputStream(afd.getFileDescriptor());
             FileChannel fileChannel = fileInputStream.getChannel()) {
            long startOffset = afd.getStartOffset();
            long declaredLength = afd.getDeclaredLength();
            buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;
    }

    /**
     * 获取敌人
     *
     * @param size
     */
    @Override
    public List<OtherPlayer> buildOtherPlayers(int size) {
        List<OtherPlayer> result = new ArrayList<OtherPlayer>();
        // Players get ids 1 to size in order. The repository must return at least size entries,
        // each supplying a name; the role is random, and max HP and continue size come from the
        // view.
        List<PlayerInfo> players = PlayerRepository.getInstance().getPlayers(size);

        for (int i = 0; i < size; i++) {
            OtherPlayer otherPlayer = new OtherPlayer(i + 1,
                    RoleRegistry.getInstance().
                            randomRoleId(),
                    players.get(i).getName(), view.getMaxHpArgument(), view.getContinueSize());
            result.add(otherPlayer);
        }

        return result;
    }

    @Override
    public SelfPlayer getSelfPlayer() {
        return selfPlayer;
    }

    /**
     * Restores the player, refreshes the stats and lets drawing resume. Both the ad relive and the
     * coin relive end here.
     */
    public final void relive() {
        selfPlayer.relive();
        view.updatePlayerStats(selfPlayer.hp, selfPlayer.rocket, selfPlayer.bottle);
        view.enableDrawing();
    }

    // 获取这一轮的word
    @Override
    public void getData() {
        // Wraps the round index to 0 once it reaches the number of sets. A null set returns with
        // the previous round's words still current. Otherwise the selected word is cleared, the
        // round timer restarts, and each shown word is marked used.
        if (view == null) {
            return;
        }
        if (selfPlayer.index >= drawingSets.size()) {
            selfPlayer.index = 0;
        }

        // 取出相应的set
        List<WordEntry> words = drawingSets.get(selfPlayer.index);
        if (words == null) {
            return;
        }

        setCurrentWords(words);
        setSelectedWord(null);

        startTime = System.currentTimeMillis();
        if (view != null && getCurrentWords() != null) {
            view.showRoundResult(getCurrentWords());
            for (WordEntry wordEntry : words) {
                DataManager.getInstance().markWordUsed(wordEntry.record);
            }
        }
    }

    public final void setSelectedWord(WordEntry entry) {
        this.selectedWord = entry;
    }

    public void setCurrentWords(List<WordEntry> words) {
        this.currentWords = words;
    }

    public List<WordEntry> getCurrentWords() {
        return currentWords;
    }

    // 初始化
    @Override
    public void init() {
        // If the model cannot be mapped, init returns before the dictionary, word sets, player or
        // view are set up. The is_lock_word flag from Firebase Remote Config is passed straight to
        // the word loader.
        MappedByteBuffer buffer = loadModelFile();
        if (buffer == null) {
            return;
        }

        model = new Interpreter(buffer);
        inputBuffer = ByteBuffer.allocateDirect(28 * 28 * 4).order(ByteOrder.nativeOrder());
        // 加载字典
        dictionary = DictionaryLoader.getInstance().loadDictionary();

        LifeData ps = DataManager.getInstance().getLifeData();

        view.setSelfName(ps.getName());
        view.setSkipEnabled(PropRegistry.getInstance().canSkip(ps.getCoins()));

        boolean isLockWord = FirebaseRemoteConfig.getInstance().getBoolean("is_lock_word");
        // 加载具体的word(包括不同轮)
        drawingSets = DataManager.getInstance().loadWords(100, isLockWord);
        selfPlayer = new SelfPlayer(ps.getRoleId(), ps.getName(), view.getMaxHpArgument());  /* 创建本人 */

        view.setSelfRecord(selfPlayer.record);

        view.setSelfMaxHp(selfPlayer.getMaxHp());
        view.updatePlayerStats(selfPlayer.hp, selfPlayer.rocket, selfPlayer.bottle);

        view.updateOtherPlayers(drawingSets);
        view.playReadyAnimation();
    }

    /**
     * Requires a selected word. The time stored is endTime minus the round start set by getData,
     * so a round started at 10000 and submitted at 25500 is saved as 15500 ms, together with the
     * board image and the stroke data as JSON.
     */
    @Override
    public void submitDrawing() {
        long endTime = System.currentTimeMillis();

        Bitmap bitmap = view.getBoardBitmap();
        WordEntry word = getSelectedWord();

        List<Data> drawData = view.getPaintedDataList();
        DrawData data = new DrawData(word.record.getName(), drawData.size(), endTime, view.getLocale(), drawData);
        String jsonData = data.getString();

        DataManager.getInstance().saveDrawing(word.record, endTime - startTime, bitmap, jsonData);
        view.setSelfRecord(selfPlayer.record);
        view.updatePlayerStats(selfPlayer.hp, selfPlayer.rocket, selfPlayer.bottle);

        DataManager.getInstance().finishWord(word.record);
    }

    /**
     * Deducts and saves the coins before reliving; with too few coins nothing happens.
     */
    @Override
    public void reliveWithCoin(int currentPrice) {
        //金币复活
        LifeData ps = DataManager.getInstance().getLifeData();

        if (PropRegistry.getInstance().hasEnoughCoins(currentPrice, ps.getCoins())) {
            ps.setCoins(PropRegistry.getInstance().deductCoins(ps.getCoins(), currentPrice));
            DataManager.getInstance().saveLifeData(ps);

            relive();
            MobclickAgent.onEvent(view.getContext(), "dialog_relive_coin");
        }
    }


    /**
     * Guards run in order: player dead, no prop of type 1, HP already full. Each returns without
     * refreshing the stats. The prop is consumed only when addHp succeeds, but once the guards
     * pass, the stats are refreshed either way.
     */
    @Override
    // 加血
    public void addHp() {
        // 判断自己是否死亡，如果死亡直接返回
        if (selfPlayer.isDied())
            return;

        // 判断有没有加血药水
        if (!selfPlayer.isProp(1))
            return;

        // 判断HP是否爆满
        if (selfPlayer.isLifeMax()) {
            // HP爆满
            return;
        }

        // 判断自己是否能加血
        if (selfPlayer.addHp()) {
            // 加血
            SoundManager.getInstance().playEffect(R.raw.pick_potion);
            TimerHelper.getInstance().vibrate(20L);

            // 消耗道具
            selfPlayer.useProp(1);
            MobclickAgent.onEvent(view.getContext(), "play_add_hp_self_player");
            // 执行加血动作
            view.playPropAnimation(-2, 0, 1, view.getTipView2());
        }
        // 更新Player显示状态
        view.updatePlayerStats(selfPlayer.hp, selfPlayer.rocket, selfPlayer.bottle);
    }

    /**
     * Needs a living player holding a type 0 prop, and the view decides whether the target can be
     * hit. The prop is used only when the attack goes ahead, but once the guards pass, the stats
     * refresh runs either way.
     */
    @Override
    public void attackOtherPlayer(int otherPlayerId) {
        // 判断你是否死亡，如果死亡直接结束
        if (selfPlayer.isDied())
            return;

        // 判断你是否有发射道具
        if (!selfPlayer.isProp(0))
            return;

        if (view.canAttack(otherPlayerId, selfPlayer.getPlayerId())) {
            // 攻击其他人
            SoundManager.getInstance().playEffect(R.raw.attack);
            TimerHelper.getInstance().vibrate(20L);

            // 从本地仓库删除道具
            selfPlayer.useProp(0);
            MobclickAgent.onEvent(view.getContext(), "play_self_attack_other_player", "OtherPlayerId:" + otherPlayerId);
            // 执行攻击动作
            view.playPropAnimation(-1, otherPlayerId, 0, view.getTipView2());
        }

        // 更新Player显示状态
        view.updatePlayerStats(selfPlayer.hp, selfPlayer.rocket, selfPlayer.bottle);
    }
}
