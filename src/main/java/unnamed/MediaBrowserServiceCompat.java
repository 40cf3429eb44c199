/*
 * Bridges the framework MediaBrowserService child loading to a loader that answers with Parcels.
 * onLoadChildren wraps the framework Result in a BrowserResult and passes it to a ChildrenLoader.
 * The loader later calls sendResult with parcelled items and flags. BrowserResult writes the flags
 * into the Result's private mFlags field by reflection, then converts each Parcel into a MediaItem
 * before delivering.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MediaBrowserServiceCompat {
    public static Field flagsField;

    static {
        try {
            // Looked up once per class load; if the field is absent, flagsField stays null and
            // sendResult depends on that value.
            flagsField = MediaBrowserService.Result.class.getDeclaredField("mFlags");
            flagsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
    }

    public interface ChildrenLoader extends MediaBrowserServiceApi.ItemLoader {
        void loadChildren(String parentId, BrowserResult result, Bundle options);
    }

    public static class BrowserResult {
        public MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result;

        public BrowserResult(
            MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result) {
            this.result = result;
        }

        public List<MediaBrowser.MediaItem> convertItems(List<Parcel> items) {
            if (items == null) {
                return null;
            }
            List<MediaBrowser.MediaItem> ret = new ArrayList<>();
            for (Parcel parcel : items) {
                // Reading starts from position 0 because writing leaves a Parcel's position at its
                // end.
                parcel.setDataPosition(0);
                MediaBrowser.MediaItem item =
                    MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel);
                // Each Parcel is recycled after reading, so the caller must not reuse the list's
                // Parcels after conversion.
                parcel.recycle();
                ret.add(item);
            }
            return ret;
        }

        public void sendResult(List<Parcel> items, int flas) {
            try {
                // The flags are written before sendResult so the framework sees them when it
                // handles the result.
                flagsField.setInt(result, flas);
            } catch (IllegalAccessException e) {
            }
            result.sendResult(convertItems(items));
        }
    }

    public static class BrowserServiceImpl extends MediaBrowserServiceApi.ServiceApi21Impl {
        public BrowserServiceImpl(Context context, ChildrenLoader loader) {
            super(context, loader);
        }

        @Override
        public void onLoadChildren(String parentId, MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result, Bundle options) {
            // The options Bundle gets its class loader set before the loader reads it. The cast
            // relies on callback being the ChildrenLoader passed to the constructor.
            MediaSessionCompat.ensureClassLoader(options);
            ((ChildrenLoader) callback).loadChildren(
                parentId,
                new BrowserResult(result),
                options);
        }
    }

    public static Object createService(Context context, ChildrenLoader loader) {
        return new BrowserServiceImpl(context, loader);
    }
}
