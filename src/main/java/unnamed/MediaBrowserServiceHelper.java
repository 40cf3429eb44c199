/*
 * Wraps a framework MediaBrowserService behind static methods that take and return plain Objects.
 * createMediaBrowserService builds the implementation; onCreateService and onBindService cast that
 * Object back and drive its lifecycle, so they accept only objects made by
 * createMediaBrowserService. Root and child requests go to a MediaServiceCallback. The callback
 * returns children as Parcels through ResultSender, which rebuilds MediaItems from them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

public class MediaBrowserServiceHelper {

    public static Object createMediaBrowserService(Context context, MediaServiceCallback callback) {
        // The service is returned as Object; the other static methods cast it back to
        // MediaBrowserService.
        return new MediaBrowserServiceImpl(context, callback);
    }

    public static void onCreateService(Object obj) {
        MediaBrowserService service = (MediaBrowserService) obj;
        service.onCreate();
    }

    public static IBinder onBindService(Object obj, Intent intent) {
        MediaBrowserService service = (MediaBrowserService) obj;
        return service.onBind(intent);
    }

    public static class MediaBrowserServiceImpl extends MediaBrowserService {
        public final MediaServiceCallback callback;

        public MediaBrowserServiceImpl(Context context, MediaServiceCallback callback) {
            // The service is built directly rather than by the system, so the given context is
            // attached here to give it a base context.
            attachBaseContext(context);
            this.callback = callback;
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            // The class loader is set on the hints before they are copied. The callback gets a
            // copy, or null when there are no hints, and cannot change the original bundle.
            MediaSessionCompat.ensureClassLoader(rootHints);
            BrowserRootInfo rootInfo = callback.getRoot(clientPackageName, clientUid,
                    rootHints == null ? null : new Bundle(rootHints));
            // A null from the callback becomes a null root, which under the MediaBrowserService
            // contract refuses the client's connection.
            return rootInfo != null ? new BrowserRoot(rootInfo.rootId, rootInfo.extras) : null;
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
            // The callback answers through a ResultSender that wraps this request's result, so it
            // can reply after this method returns.
            callback.loadChildren(parentId, new ResultSender<List<Parcel>>(result));
        }
    }

    public interface MediaServiceCallback {
        public BrowserRootInfo getRoot(String clientPackageName, int clientUid,
                                       Bundle rootHints);

        public void loadChildren(String parentId, ResultSender<List<Parcel>> resultSender);
    }

    public static class ResultSender<T> {
        public MediaBrowserService.Result result;

        public ResultSender(MediaBrowserService.Result result) {
            this.result = result;
        }

        /**
         * Each parcel is rewound to position 0 before it is read and recycled afterwards, so
         * callers must not reuse the parcels. A null list gives a null result.
         */
        public List<MediaBrowser.MediaItem> parseItems(List<Parcel> objList) {
            if (objList == null) return null;

            List<MediaBrowser.MediaItem> items = new ArrayList<MediaBrowser.MediaItem>();
            for (Parcel parcel : objList) {
                parcel.setDataPosition(0);
                MediaBrowser.MediaItem item = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel);
                items.add(item);
                parcel.recycle();
            }
            return items;
        }

        /**
         * Dispatches on the runtime type: a List becomes a list of MediaItems and a single Parcel
         * becomes one MediaItem. Anything else, including null, sends null.
         */
        public void sendResult(T result) {
            if (result instanceof List) {
                List list = (List) result;
                this.result.sendResult(parseItems(list));
            } else if (result instanceof Parcel) {
                Parcel parcel = (Parcel) result;
                parcel.setDataPosition(0);
                this.result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            } else {
                this.result.sendResult(null);
            }
        }
    }

    public static class BrowserRootInfo {
        public String rootId;
        public Bundle extras;
    }


}
