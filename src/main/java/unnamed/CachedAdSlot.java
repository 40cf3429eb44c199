package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CachedAdSlot {

    public volatile TimedEntity cached;

    public final AtomicBoolean loading = new AtomicBoolean(false);

    public final SlotPool pool;

    public CachedAdSlot(SlotPool pool) {
        this.pool = pool;
    }

    public TimedEntity acquire() {
        prepare();

        // Only the caller that switches loading from false to true gets the shared entry.
        boolean isPrimary = loading.compareAndSet(false, true);
        return obtain(isPrimary);
    }

    public void prepare() {
        pool.checkAccess();
    }

    public final TimedEntity createNew() {
        return pool.create(getPlacement());
    }

    // The first caller shares the cached entry; concurrent callers get a fresh one
    public final TimedEntity obtain(boolean isPrimary) {
        TimedEntity entry;
        if (isPrimary) {
            // The shared entry is created once and kept for later primary callers.
            if (cached == null) {
                cached = createNew();
            }
            entry = cached;
        } else {
            entry = createNew();
        }
        return entry;
    }

    public void release(TimedEntity entry) {
        // Only returning the shared entry clears the flag; other entries leave it set.
        if (entry == cached) {
            loading.set(false);
        }
    }

    public abstract String getPlacement();
}
