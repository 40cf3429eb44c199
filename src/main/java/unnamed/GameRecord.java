/*
 * Holds one saved drawing game: its id, word name, round, level, stroke count, rank and total
 * time, plus its strokes. The class is serializable, but the DAO session is transient, so strokes
 * must be loaded through a session set with attachSession.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class GameRecord implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 所属的 DAO 会话
     */
    public transient DrawDataSession session;
    public Long recordId;
    public String name;
    public int round;
    public int level;
    public int count;
    public int rank;
    public int total;
    public List<StoredRecord> strokes;

    /**
     * Parameters map by meaning, not by field order: dataLength goes to count, turn to round and
     * totalTime to total.
     */
    public GameRecord(Long id, int level, String name, int dataLength, int rank, int turn, int totalTime) {
        this.recordId = id;
        this.level = level;
        this.name = name;
        this.count = dataLength;
        this.rank = rank;
        this.round = turn;
        this.total = totalTime;
    }

    /**
     * A non-null session is stored and then has release called on it.
     */
    public void attachSession(DrawDataSession session) {
        this.session = session;
        if (session != null) {
            session.release();
        }
    }

    public int getRank() {
        return this.rank;
    }

    public int getTotal() {
        return this.total;
    }

    public Long getRecordId() {
        return this.recordId;
    }

    public String getName() {
        return name;
    }

    /**
     * Loads the strokes once, by name, and caches them. With no cached list and no session, it
     * throws DaoException. The load runs outside the lock, so two threads may both load, but only
     * the first result is kept.
     */
    public List<StoredRecord> getStrokes() {
        if (strokes == null) {
            if (session == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            List<StoredRecord> strokesNew = session.getDao().loadStrokes(name);
            synchronized (this) {
                if (strokes == null) {
                    strokes = strokesNew;
                }
            }
        }
        return strokes;
    }

    public int getRound() {
        return round;
    }

    public int getLevel() {
        return level;
    }

    public int getCount() {
        return count;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GameRecord() {
    }

}
