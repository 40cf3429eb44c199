/*
 * createApi builds a ServiceApi21Impl. That class forwards each platform onLoadItem request to
 * ItemLoader.loadItem, wrapping the platform Result in a ResultSender so the loader can reply with
 * a Parcel.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

public class MediaBrowserServiceApi {

    public static Object createApi(Context ctx, ItemLoader callback) {
        return new ServiceApi21Impl(ctx, callback);
    }

    public interface ItemLoader extends MediaBrowserServiceHelper.MediaServiceCallback {
        void loadItem(String id, MediaBrowserServiceHelper.ResultSender<Parcel> result);
    }

    public static class ServiceApi21Impl extends MediaBrowserServiceHelper.MediaBrowserServiceImpl {
        public ServiceApi21Impl(Context ctx, ItemLoader callback) {
            super(ctx, callback);
        }

        /**
         * The cast relies on callback holding the ItemLoader that was passed to the constructor.
         */
        @Override
        public void onLoadItem(String id, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
            ( (MediaBrowserServiceApi.ItemLoader) callback).loadItem(id, new MediaBrowserServiceHelper.ResultSender<>(result));
        }
    }
}
