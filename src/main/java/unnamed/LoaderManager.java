package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {

    public abstract void markForRedelivery();

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer,
            String[] args);


    /**
     * Creates an instance backed by the owner's view-model store.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner>
            LoaderManager getInstance(T owner) {
        // The owner must be both a LifecycleOwner and a ViewModelStoreOwner. Its own view-model store is passed with it.
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }
}
