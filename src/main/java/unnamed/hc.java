package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class hc {

    public abstract void c();

    @Deprecated
    public abstract void a(String prefix, FileDescriptor fd, PrintWriter writer,
            String[] args);


    /**
     * Creates an instance backed by the owner's view-model store.
     */
    public static <T extends tb & gc>
            hc b(T owner) {
        // The owner must be both a tb and a gc. Its own view-model store is passed with it.
        return new ic(owner, owner.getViewModelStore());
    }
}
