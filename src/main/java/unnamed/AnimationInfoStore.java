/*
 * Records what happened to each RecyclerView ViewHolder across a layout pass. It keeps pooled
 * AnimationInfo records holding pre- and post-layout ItemHolderInfo and a bitmask of appeared,
 * disappeared, pre and post flags. The record methods OR flags into a holder's record, creating it
 * on first use. popInfo takes out a single pre or post entry. processAll drains every record,
 * picks a ProcessCallback method from its flag mix, then returns the record to a static pool
 * shared by all stores. A second map keeps holders by a long key.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public class AnimationInfoStore {


    /**
     * One record per holder. Records leave through popInfo, removeInfo or processAll, which
     * recycle them, or through clear, which does not.
     */
    public final SimpleArrayMap<RecyclerView.ViewHolder, AnimationInfo> infoMap = new SimpleArrayMap<>();

    /**
     * Lookups go by key, but removeInfo scans the values one by one to find a holder.
     */
    public final LongSparseArray<RecyclerView.ViewHolder> holderIdMap = new LongSparseArray<>();

    /**
     * Keeps any flags already set and overwrites preInfo, so a later recordPreLayout call for the
     * same holder replaces this info.
     */
    public void recordDisappeared(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        AnimationInfo success = infoMap.get(viewHolder);
        if (success == null) {
            success = AnimationInfo.obtain();
            infoMap.put(viewHolder, success);
        }
        success.flags |= AnimationInfo.FLAG_DISAPPEARED;
        success.preInfo = info;
    }

    /**
     * Sets only the flag. Its info stays whatever the other record methods stored.
     */
    public void recordAppeared(RecyclerView.ViewHolder viewHolder) {
        AnimationInfo success = infoMap.get(viewHolder);
        if (success == null) {
            success = AnimationInfo.obtain();
            infoMap.put(viewHolder, success);
        }
        success.flags |= AnimationInfo.FLAG_APPEARED;
    }

    public void putHolderById(long key, RecyclerView.ViewHolder holder) {
        holderIdMap.put(key, holder);
    }

    /**
     * Order doesn't matter against recordPreLayout, because each sets its own field and flag bit.
     */
    public void recordPostLayout(RecyclerView.ViewHolder vh, RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo) {
        AnimationInfo success = infoMap.get(vh);
        if (success == null) {
            success = AnimationInfo.obtain();
            infoMap.put(vh, success);
        }
        success.postInfo = itemHolderInfo;
        success.flags |= AnimationInfo.FLAG_POST;
    }

    public void recordPreLayout(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        AnimationInfo success = infoMap.get(viewHolder);
        if (success == null) {
            success = AnimationInfo.obtain();
            infoMap.put(viewHolder, success);
        }
        success.preInfo = info;
        success.flags |= AnimationInfo.FLAG_PRE;
    }

    /**
     * The dropped records are not recycled, so the pool does not get them back.
     */
    public void clear() {
        infoMap.clear();
        holderIdMap.clear();
    }

    public RecyclerView.ViewHolder getHolderById(long key) {
        return holderIdMap.get(key);
    }

    /**
     * Checks whether the given ViewHolder is recorded as appeared.
     *
     * @param viewHolder The ViewHolder whose information is being queried
     * @return True if the ViewHolder is present and has the appeared flag, false otherwise.
     */
    public boolean isAppearing(RecyclerView.ViewHolder viewHolder) {
        final AnimationInfo success = infoMap.get(viewHolder);
        return (success != null && (success.flags & AnimationInfo.FLAG_APPEARED) != 0);
    }

    /**
     * Checks whether the ViewHolder is in preLayout.
     *
     * @param holder The holder to check.
     * @return True if the item is in pre layout, false otherwise.
     */
    public boolean isPreLayoutRecorded(RecyclerView.ViewHolder holder) {
        final AnimationInfo success = infoMap.get(holder);
        return success != null && (success.flags & AnimationInfo.FLAG_PRE) != 0;
    }

    /**
     * The pool is static, so this empties it for every store, not just this one.
     */
    public void clearPool() {
        AnimationInfo.drainPool();
    }

    public void unmarkAppeared(RecyclerView.ViewHolder mChangedScrap) {
        clearAppearedFlag(mChangedScrap);
    }

    /**
     * Clears the requested bit and hands back its info. Example: flags PRE|POST (12); popping PRE
     * leaves 8 and keeps the record, then popping POST leaves 0, so the record is removed and
     * recycled. A flag other than PRE or POST throws only if that bit was set in the record, and
     * the bit is cleared before the throw. If the bit was not set, the result is null.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder vh, int flag) {
        final int index = infoMap.indexOfKey(vh);
        if (index < 0) {
            return null;
        }
        final AnimationInfo info = infoMap.valueAt(index);
        if (info != null && (info.flags & flag) != 0) {
            info.flags &= ~flag;
            final RecyclerView.ItemAnimator.ItemHolderInfo result;
            if (flag == AnimationInfo.FLAG_PRE) {
                // result is read before recycle below, because recycle nulls preInfo and postInfo.
                result = info.preInfo;
            } else if (flag == AnimationInfo.FLAG_POST) {
                result = info.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }

            // The record goes once neither PRE nor POST remains, and any APPEARED or DISAPPEARED
            // bits go with it.
            if ((info.flags & (AnimationInfo.FLAG_PRE | AnimationInfo.FLAG_POST)) == 0) {
                infoMap.removeAt(index);
                AnimationInfo.recycle(info);
            }
            return result;
        }
        return null;
    }

    public RecyclerView.ItemAnimator.ItemHolderInfo popPostLayout(RecyclerView.ViewHolder holder) {
        return popInfo(holder, AnimationInfo.FLAG_POST);
    }

    public RecyclerView.ItemAnimator.ItemHolderInfo popPreLayout(RecyclerView.ViewHolder holder) {
        return popInfo(holder, AnimationInfo.FLAG_PRE);
    }

    /**
     * Walks backward so removeAt never shifts an index still to be visited. The first matching
     * branch wins: DISAPPEARED|PRE|POST (14) goes to processDisappeared, PRE|POST (12) to
     * processChangeStatus, APPEARED|PRE (5) to processPersistent, and DISAPPEARED alone (2) to no
     * callback, though it is still recycled.
     */
    public void processAll(ProcessCallback callback) {
        for (int index = infoMap.size() - 1; index >= 0; index--) {
            final RecyclerView.ViewHolder viewHolder = infoMap.keyAt(index);
            final AnimationInfo info = infoMap.removeAt(index);
            if ((info.flags & AnimationInfo.FLAG_APPEAR_AND_DISAPPEAR) == AnimationInfo.FLAG_APPEAR_AND_DISAPPEAR) {
                // Appeared then disappeared.
                callback.processAppeared(viewHolder);
            } else if ((info.flags & AnimationInfo.FLAG_APPEARED) != 0) {
                RecyclerView.ItemAnimator.ItemHolderInfo preInfo = info.preInfo;
                // An appeared holder with no pre-layout info has nothing to animate from, so it is
                // treated as newly appeared.
                if (preInfo == null) {
                    callback.processAppeared(viewHolder);
                } else {
                    callback.processPersistent(viewHolder, info.preInfo, info.postInfo);
                }
            } else if ((info.flags & AnimationInfo.FLAG_DISAPPEARED_PRE_AND_POST) == AnimationInfo.FLAG_DISAPPEARED_PRE_AND_POST) {
                callback.processDisappeared(viewHolder, info.preInfo, info.postInfo);
            } else if ((info.flags & (AnimationInfo.FLAG_PRE_AND_POST)) == (AnimationInfo.FLAG_PRE_AND_POST)) {
                callback.processChangeStatus(viewHolder, info.preInfo, info.postInfo);
            } else if ((info.flags & AnimationInfo.FLAG_PRE) != 0) {
                callback.processPersistent(viewHolder, info.preInfo, null);
            } else if ((info.flags & AnimationInfo.FLAG_POST) != 0) {
                callback.processDisappeared(viewHolder, info.preInfo, info.postInfo);
            }

            AnimationInfo.recycle(info);
        }

    }

    /**
     * Does nothing if the holder has no record, and keeps the record even when its flags drop to
     * 0.
     */
    public void clearAppearedFlag(RecyclerView.ViewHolder vh) {
        final AnimationInfo info = infoMap.get(vh);
        if (info == null) {
            return;
        }
        info.flags &= ~AnimationInfo.FLAG_APPEARED;
    }


    public void removeInfo(RecyclerView.ViewHolder holder) {
        // Removes only the first match found from the end, then stops.
        for (int i = holderIdMap.size() - 1; i >= 0; i--) {
            if (holder == holderIdMap.valueAt(i)) {
                holderIdMap.removeAt(i);
                break;
            }
        }
        final AnimationInfo info = infoMap.remove(holder);
        if (info != null) {
            AnimationInfo.recycle(info);
        }
    }

    /**
     * A pooled record with flag bits 1 for appeared, 2 for disappeared, 4 for pre and 8 for post.
     * The combined masks are 3, 12 and 14.
     */
    public static class AnimationInfo {

        static final int FLAG_APPEARED = 1;

        private static final int FLAG_DISAPPEARED = 2;

        private static final int FLAG_PRE = 4;

        static final int FLAG_POST = 8;

        private static final int FLAG_APPEAR_AND_DISAPPEAR = FLAG_APPEARED | FLAG_DISAPPEARED;

        private static final int FLAG_PRE_AND_POST = FLAG_PRE | FLAG_POST;

        static final int FLAG_DISAPPEARED_PRE_AND_POST = FLAG_DISAPPEARED | FLAG_PRE | FLAG_POST;

        public int flags;

        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

        public AnimationInfo() {
        }

        public static AnimationInfo obtain() {
            AnimationInfo info = pool.acquire();
            // A new instance is made when the pool is empty.
            return info == null ? new AnimationInfo() : info;
        }

        public static void recycle(AnimationInfo info) {
            // Fields are reset before release so a reused record carries no stale state.
            info.flags = 0;
            info.preInfo = null;
            info.postInfo = null;
            pool.release(info);
        }

        /**
         * Holds at most 20 records. A SimplePool that is full refuses a release, and that record
         * is left for garbage collection.
         */
        public static Pools.Pool<AnimationInfo> pool = new Pools.SimplePool<>(20);

        public static void drainPool() {
            while (pool.acquire() != null) ;
        }
    }

    /**
     * processAll calls at most one of these per record it drains.
     */
    public interface ProcessCallback {

        void processDisappeared(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo info,
                                RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processAppeared(RecyclerView.ViewHolder viewHolder);

        void processPersistent(RecyclerView.ViewHolder viewHolder,
                               RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processChangeStatus(RecyclerView.ViewHolder viewHolder,
                                 RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);
    }
}
