// Stand-in for the ad SDK's servers (not rebuilt). The ad servers answer every ad-config request with one small
// config that lists the networks integrated in this app (AdMob banner and app-open, AppLovin interstitial, Vungle
// rewarded video), each for every user, and lets the SDK's own self-promotion interstitial fill in when no network
// has one. The app server answers the app config: the app's ad switches, and two self-promotion campaigns whose
// images (plain coloured rectangles) it serves too.
package adserver;

import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AdServer {
    public static final String HOST = "ads-config.example";

    public static final String CONFIG = "{\"id\":\"1\","
            + "\"adopt\":{"
            + "\"banner\":{\"max_filled\":1,\"adnet\":[{\"name\":\"admob\",\"placement_id\":\"admob-banner\",\"score\":1}]},"
            + "\"interstitial\":{\"max_filled\":1,\"adnet\":[{\"name\":\"applovin\",\"placement_id\":\"applovin-interstitial\",\"score\":1}]},"
            + "\"video\":{\"max_filled\":1,\"adnet\":[{\"name\":\"vungle\",\"placement_id\":\"vungle-app_REWARDED\",\"score\":1}]},"
            + "\"splash\":{\"max_filled\":1,\"adnet\":[{\"name\":\"admob\",\"placement_id\":\"admob-app-open\",\"score\":1}]}},"
            + "\"adctrl\":{\"ad_weight\":[{\"adtype\":\"default\",\"weight\":\"100:0\",\"priority\":1},"
            + "{\"adtype\":\"interstitial\",\"weight\":\"0:1\",\"priority\":2,\"condition\":\"page_in:fineadboost\"}]}}";

    public static final String APP_HOST = "default-domain.example";

    /** The app config's cfg: the app's ad switches ("admob") and no weight limits. */
    public static final String APP_CFG = "{\"app\":{\"admob\":{\"show_banner\":true,\"show_insert_ad\":true,\"show_rewarded_ad\":true,"
            + "\"insert_ad_offset_time\":40,\"rewarded_ad_offset_time\":0}},\"adtype_ctrl\":{\"ad_weight\":[]}}";

    /** The self-promotion campaigns, by ad type. */
    public static final String CAMPAIGNS = "[{\"adtype\":\"interstitial\",\"contents\":["
            + "{\"name\":\"colorfill\",\"title\":\"Color Fill\",\"sdesc\":\"Fill the picture with colours\",\"pkgname\":\"com.example.promo.colorfill\","
            + "\"icon\":\"promo/colorfill-icon.png\",\"weight\":2,\"img\":[{\"type\":\"p\",\"resolution\":\"360x640\",\"imgurl\":\"promo/colorfill-p.png\"}]},"
            + "{\"name\":\"blockstack\",\"title\":\"Block Stack\",\"sdesc\":\"Stack the blocks as high as you can\",\"pkgname\":\"com.example.promo.blockstack\","
            + "\"icon\":\"promo/blockstack-icon.png\",\"weight\":1,\"img\":[{\"type\":\"p\",\"resolution\":\"360x640\",\"imgurl\":\"promo/blockstack-p.png\"}]}]}]";

    /**
     * The answer to a request for the ad servers' or the app server's host, or null when the request is for
     * another host. A request for another path of theirs fails as a 404 would.
     */
    public static Response answer(Request request) throws IOException {
        URI uri = URI.create(request.url);
        String path = uri.getPath();
        String body;
        if (HOST.equals(uri.getHost()) && path.startsWith("/v5/1/")) {
            body = CONFIG;
        } else if (APP_HOST.equals(uri.getHost()) && path.startsWith("/v1/config/")) {
            try {
                body = new JSONObject().put("version", "1").put("cfg", APP_CFG).put("campaign", CAMPAIGNS).toString();
            } catch (JSONException e) {
                throw new IOException(e);
            }
        } else if (APP_HOST.equals(uri.getHost()) && CAMPAIGNS.contains("\"" + path.substring(1) + "\"")) {
            return new Response(image(path), Collections.<String, List<String>>emptyMap());
        } else if (HOST.equals(uri.getHost()) || APP_HOST.equals(uri.getHost())) {
            throw new IOException("HTTP 404 for " + request.url);
        } else {
            return null;
        }
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        Map<String, List<String>> headers = Collections.singletonMap("Date", Collections.singletonList(date.format(new Date())));
        return new Response("HEAD".equals(request.method) ? new byte[0] : body.getBytes(StandardCharsets.UTF_8), headers);
    }

    /** A campaign's image, in the colour of its path: an icon 96 px square, a picture 360 x 640. */
    private static byte[] image(String path) throws IOException {
        boolean icon = path.endsWith("-icon.png");
        return png(icon ? 96 : 360, icon ? 96 : 640, path.hashCode());
    }

    /**
     * A PNG of one colour (8-bit RGB). It is written here, not drawn, as image threads (the SDK's, Glide's) ask
     * for it.
     */
    static byte[] png(int width, int height, int rgb) throws IOException {
        int row = 1 + 3 * width;
        byte[] rows = new byte[height * row];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = i % row == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((i % row - 1) % 3)));
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write(rows);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", zipped.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
