// Stand-in for the storage bucket of the cross-promotion Firebase app (not rebuilt): under promo/ it holds the
// list of promoted apps (ads.json: package name, name, description, icon path) and each listed icon (a plain coloured square).
package adserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class PromoStorage {
    public static final String ADS = "[{\"packageName\":\"com.example.promo.colorfill\",\"name\":\"Color Fill\",\"desc\":\"Fill the picture with colours\",\"icon\":\"promo/colorfill.png\"},"
            + "{\"packageName\":\"com.example.promo.blockstack\",\"name\":\"Block Stack\",\"desc\":\"Stack the blocks as high as you can\",\"icon\":\"promo/blockstack.png\"}]";

    /** The file at a gs:// url, or null when the bucket holds none there. */
    public static InputStream open(String url) throws IOException {
        String path = URI.create(url).getPath();
        if ("/promo/ads.json".equals(path)) {
            return new ByteArrayInputStream(ADS.getBytes(StandardCharsets.UTF_8));
        }
        if (!ADS.contains("\"" + path.substring(1) + "\"")) {
            return null;
        }
        return new ByteArrayInputStream(AdServer.png(96, 96, path.hashCode()));
    }
}
