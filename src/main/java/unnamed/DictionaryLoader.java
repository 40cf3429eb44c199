package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.evnelia.clash.drawit.model.db.gen.CurWordDao;
import com.evnelia.clash.drawit.model.db.gen.TopicDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The game's words: the model's dictionary (TOPIC), the player's word list (CUR_WORD) with the
 * rounds built from it, the opponents' stored drawings (OTHER_DRAW_DATA) and the player's saved
 * drawings (CUR_RECORD).
 */
public class DictionaryLoader {
    public static DictionaryLoader instance;

    public static DictionaryLoader getInstance() {
        if (instance == null) {
            instance = new DictionaryLoader();
        }
        return instance;
    }

    public final DrawDataSession session() {
        return DrawDataHolder.getInstance().getSession();
    }

    /**
     * Entry i names the model's score i.
     */
    public List<DictionaryWord> loadDictionary() {
        return session().getTopicDao().queryBuilder().orderAsc(TopicDao.Properties.Id).list();
    }

    public List<GameRecord> getGameRecords() {
        return session().getCurWordDao().queryBuilder().orderAsc(CurWordDao.Properties.RecordId).list();
    }

    public GameRecord getGameRecord(String name) {
        return session().getCurWordDao().queryBuilder().where(CurWordDao.Properties.Name.eq(name)).limit(1).unique();
    }

    /**
     * sets rounds of two different words each, from the open words only when lockWord is set
     * (locked words have count -1). Each word gets a random prop and one of its stored drawings.
     */
    public List<List<WordEntry>> loadWords(int sets, boolean lockWord) {
        List<GameRecord> words = new ArrayList<>();
        for (GameRecord record : getGameRecords()) {
            if (!lockWord || record.getCount() != -1) {
                words.add(record);
            }
        }
        Map<String, List<String>> drawings = loadDrawings();
        Random random = new Random();
        List<List<WordEntry>> result = new ArrayList<>();
        for (int i = 0; i < sets; i++) {
            Collections.shuffle(words, random);
            List<WordEntry> set = new ArrayList<>();
            for (GameRecord record : words.subList(0, 2)) {
                set.add(newEntry(record, random.nextInt(2), drawings, random));
            }
            result.add(set);
        }
        return result;
    }

    public Map<String, List<String>> loadDrawings() {
        Map<String, List<String>> drawings = new HashMap<>();
        for (PlayerRecord drawing : session().getOtherDrawDataDao().loadAll()) {
            if (!drawings.containsKey(drawing.getName())) {
                drawings.put(drawing.getName(), new ArrayList<String>());
            }
            drawings.get(drawing.getName()).add(drawing.getData());
        }
        return drawings;
    }

    public WordEntry newEntry(GameRecord record, int propType, Map<String, List<String>> drawings, Random random) {
        List<String> list = drawings.get(record.getName());
        return new WordEntry(record, propType, list == null ? null : list.get(random.nextInt(list.size())));
    }

    /**
     * Counts how often the word was offered.
     */
    public void markWordUsed(GameRecord record) {
        record.setRound(record.getRound() + 1);
        session().getCurWordDao().update(record);
    }

    /**
     * A drawn word shows in the player's brush colour in the word list.
     */
    public void finishWord(GameRecord record) {
        int color = RoleRegistry.getInstance().getRole(DataManager.getInstance().getLifeData().getRoleId()).color;
        record.setCount(1);
        record.setRank(color < -2 ? color : Color.BLACK);
        session().getCurWordDao().update(record);
    }

    /**
     * Stores the drawing (PNG and strokes) under the word's name and adds time to the word's total.
     */
    public void saveDrawing(GameRecord record, long time, Bitmap bitmap, String json) {
        session().getDao().insert(new StoredRecord(null, record.getName(), time, MiscUtils2.bitmapToPngBytes(bitmap), json));
        record.setTotal((int) (record.getTotal() + time));
        session().getCurWordDao().update(record);
    }
}
