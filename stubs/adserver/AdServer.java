// Stand-in for the ad SDK's ad servers (the ad config that AdConfigService fetches): not rebuilt, so it
// answers every config request with one small config that lists the networks integrated in this app
// (AdMob banner and app-open, AppLovin interstitial, Vungle rewarded video), each for every user.
package adserver;

import com.fineboost.utils.http.Request;
import com.fineboost.utils.http.Response;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AdServer {
    public static final String HOST = "ads-config.example";

    public static final String CONFIG = "{\"id\":\"1\","
            + "\"adopt\":{"
            + "\"banner\":{\"max_filled\":1,\"adnet\":[{\"name\":\"admob\",\"placement_id\":\"admob-banner\",\"score\":1}]},"
            + "\"interstitial\":{\"max_filled\":1,\"adnet\":[{\"name\":\"applovin\",\"placement_id\":\"applovin-interstitial\",\"score\":1}]},"
            + "\"video\":{\"max_filled\":1,\"adnet\":[{\"name\":\"vungle\",\"placement_id\":\"vungle-app_REWARDED\",\"score\":1}]},"
            + "\"splash\":{\"max_filled\":1,\"adnet\":[{\"name\":\"admob\",\"placement_id\":\"admob-app-open\",\"score\":1}]}},"
            + "\"adctrl\":{\"ad_weight\":[{\"adtype\":\"default\",\"weight\":\"100:0\",\"priority\":1}]}}";

    /**
     * The answer to a request for the ad servers' host, or null when the request is for another host.
     * A request for another path of the ad servers fails as a 404 would.
     */
    public static Response answer(Request request) throws IOException {
        URI uri = URI.create(request.url);
        if (!HOST.equals(uri.getHost())) {
            return null;
        }
        if (!uri.getPath().startsWith("/v5/1/")) {
            throw new IOException("HTTP 404 for " + request.url);
        }
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        Map<String, List<String>> headers = Collections.singletonMap("Date", Collections.singletonList(date.format(new Date())));
        byte[] body = "HEAD".equals(request.method) ? new byte[0] : CONFIG.getBytes(StandardCharsets.UTF_8);
        return new Response(body, headers);
    }
}
