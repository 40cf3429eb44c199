/*
 * Runs the words screen from the stored word rows and a spin counter kept under "spin_count" in
 * the "config" preferences. loadData counts the open words. onSpinResult adds one to the counter.
 * onUnlock opens up to count locked words at random, saves them and sets the counter back to 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every spin counts one ("spin_count"); at SPIN_LIMIT spins that many locked words (count -1)
 * open.
 */
public class WordsPresenterImpl extends BasePresenter2<ItemListView> implements WordsPresenter {
    public static final int SPIN_LIMIT = 3;

    /**
     * The preferences are read through the view's context on each call, so a view must be set
     * before any spin method runs.
     */
    public final SharedPreferences prefs() {
        return view.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Shows all words with the number already open.
     */
    @Override
    public void loadData() {
        List<GameRecord> records = DataManager.getInstance().getGameRecords();
        int open = 0;
        for (GameRecord record : records) {
            // A count of -1 marks a locked word; any other count, 0 included, is open.
            if (record.getCount() != -1) {
                open++;
            }
        }
        view.showItemsAt(records, open);
    }

    @Override
    public int getSpinCount() {
        return prefs().getInt("spin_count", 0);
    }

    @Override
    public int getSpinLimit() {
        return SPIN_LIMIT;
    }

    @Override
    public void onSpinResult(int position) {
        // commit writes synchronously, so the next getSpinCount already returns the new value.
        prefs().edit().putInt("spin_count", getSpinCount() + 1).commit();
    }

    /**
     * Opens count random locked words and shows them.
     */
    @Override
    public void onUnlock(int count) {
        List<GameRecord> locked = new ArrayList<>();
        for (GameRecord record : DataManager.getInstance().getGameRecords()) {
            if (record.getCount() == -1) {
                locked.add(record);
            }
        }
        Collections.shuffle(locked);
        // At most count words open: with 5 locked and count 3, three random ones open; with 2
        // locked and count 3, both open.
        List<GameRecord> unlocked = new ArrayList<>(locked.subList(0, Math.min(count, locked.size())));
        for (GameRecord record : unlocked) {
            // Setting the count to 0 turns the word from locked (-1) to open, and the DAO update
            // stores that change.
            record.setCount(0);
            DictionaryLoader.getInstance().session().getCurWordDao().update(record);
        }
        // The counter restarts even when fewer words opened than count.
        prefs().edit().putInt("spin_count", 0).commit();
        view.showItems(unlocked);
    }
}
