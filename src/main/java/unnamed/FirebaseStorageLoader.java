/*
 * Lets Glide load images from Firebase Storage references. The factory creates the loader, and the
 * loader pairs each reference with a path-based cache key and a fetcher. The fetcher opens a
 * download stream, hands it to Glide's callback, and keeps the task and stream so Glide can cancel
 * or close them later.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class FirebaseStorageLoader implements ModelLoader<StorageReference, InputStream> {
    @Override
    public LoadData<InputStream> buildLoadData(StorageReference model, int width, int height, Options options) {
        // Width, height and options are ignored, so the key depends only on the reference.
        return new LoadData<>(new StorageKey(model), new StorageStreamFetcher(model));
    }

    @Override
    public boolean handles(StorageReference storageReference) {
        // Accepts every reference, so Glide sends any StorageReference model here.
        return true;
    }

    public static class StorageKey implements Key {
        public StorageReference reference;

        public StorageKey(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || StorageKey.class != o.getClass()) return false;
            StorageKey that = (StorageKey) o;
            // Equality and hashCode both delegate to the reference, which keeps them consistent
            // for in-memory key lookups.
            return reference.equals(that.reference);
        }

        @Override
        public int hashCode() {
            return reference.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The disk cache key comes from the path alone, encoded in the platform default
            // charset, so two references with the same path share a cached entry.
            messageDigest.update(reference.getPath().getBytes(Charset.defaultCharset()));
        }
    }

    public static class StorageStreamFetcher implements DataFetcher<InputStream> {
        public StorageReference reference;
        public StreamDownloadTask downloadTask;
        public InputStream stream;

        public StorageStreamFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void cancel() {
            // Before loadData runs the task is null, and only a task still in progress is
            // cancelled.
            if (downloadTask != null && downloadTask.isInProgress()) {
                downloadTask.cancel();
            }
        }

        @Override
        public void cleanup() {
            if (stream != null) {
                try {
                    stream.close();
                    // Clearing the field makes a repeated cleanup do nothing; if close fails, the
                    // error is ignored and the field stays set.
                    stream = null;
                } catch (IOException e) {
                }
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            // getStream starts the download, and the task is stored so cancel can reach it while
            // it runs.
            downloadTask = reference.getStream();

            downloadTask.addOnSuccessListener(new OnSuccessListener<StreamDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(StreamDownloadTask.TaskSnapshot taskSnapshot) {
                    // The stream is kept so cleanup can close it after Glide has read it.
                    stream = taskSnapshot.getStream();
                    callback.onDataReady(stream);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        }

        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came over the network, which Glide's caching strategy
            // takes into account.
            return DataSource.REMOTE;
        }
    }

    public static class StorageLoaderFactory implements ModelLoaderFactory <StorageReference, InputStream> {

        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each call returns a new loader that holds no state, so teardown has nothing to
            // release.
            return new FirebaseStorageLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
