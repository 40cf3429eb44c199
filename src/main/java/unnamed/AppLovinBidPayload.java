/*
 * Builds the JSON text of an AppLovin bid request from the values held by an
 * AppLovinBidder.Builder. buildBidRequest assembles the top-level object and calls
 * buildImpressionArray. That method calls buildFormatJson for the format's primary label, and a
 * second time when a second label is set. JSON errors are logged inside buildBidRequest rather
 * than thrown, so a caller always gets a string back.
 */
package unnamed;

import com.facebook.biddingkit.applovin.AppLovinBidder;
import com.facebook.biddingkit.bridge.BiddingKit;
import com.facebook.biddingkit.gen.AppLovinAdFormat;
import com.facebook.biddingkit.logging.BkLog;
import com.facebook.biddingkit.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public
class AppLovinBidPayload {

    /**
     * Width and height are both chosen for the current orientation, which is read from the
     * application context. The "ext" object is added only when the rewarded string is non-empty,
     * and its key is the label with "type" appended, so label "video" gives the key "videotype".
     */
    public static JSONObject buildFormatJson(AppLovinAdFormat adFormat,String label) throws JSONException {
        JSONObject formatJson = new JSONObject()
                .put("h", adFormat.getHeight(Utils.isLandscape(BiddingKit.getAppContext())))
                .put("w", adFormat.getWidth(Utils.isLandscape(BiddingKit.getAppContext())));
        if (!adFormat.getRewarded().isEmpty()) {
            formatJson.put("ext",
                    new JSONObject()
                            .put(label + "type", adFormat.getRewarded()));
        }
        return formatJson;
    }

    /**
     * The result is a one-element array holding the single impression. The format object is stored
     * under the format's own label, and another one is built and stored under the second label
     * when that label is non-empty.
     */
    public static JSONArray buildImpressionArray(AppLovinBidder.Builder builder) throws JSONException {
        AppLovinAdFormat adFormat = builder.getAdFormat();
        JSONObject jsonObject = new JSONObject()
                .put("id", builder.getImpressionId())
                .put("instl", adFormat.getInstl())
                .put(adFormat.getFormatLabel(), buildFormatJson(adFormat, adFormat.getFormatLabel()));
        if(!adFormat.getSecondFormatLabelLabel().isEmpty()){
            jsonObject.put(adFormat.getSecondFormatLabelLabel(), buildFormatJson(adFormat, adFormat.getSecondFormatLabelLabel()));
        }

        return new JSONArray().put(jsonObject);
    }

    public static String buildBidRequest(AppLovinBidder.Builder builder) {
        JSONObject payloadJSON = new JSONObject();
        try {
            payloadJSON.put("id", builder.getAuctionId());
            payloadJSON.put("imp", buildImpressionArray(builder));

            payloadJSON.put("app",
                    new JSONObject()
                            .put("publisher", new JSONObject()
                                    .put("id", builder.getAppId())
                            )
            );
            payloadJSON.put("device",
                    new JSONObject()
                            .put("lmt", (builder.getLmt()) ? 1 : 0)
            );
            payloadJSON.put("regs",
                    new JSONObject()
                            .put("coppa", (builder.getCoppa()) ? 1 : 0)
            );

            payloadJSON.put("at", builder.getAuctionType().getValue());
            payloadJSON.put("tmax", builder.getTimeoutMS());

            payloadJSON.put("ext",
                    new JSONObject()
                            .put("platformid", builder.getPlatformId())
            );

            payloadJSON.put("user",
                    new JSONObject()
                            .put("buyeruid", builder.getBidToken())
            );
        } catch (JSONException e) {
            // After a failure the method carries on, so the returned payload holds only the fields
            // put before the exception.
            BkLog.e("ApplovinBidderPayloadBuilder", "Creating Applovin Bidder Payload failed", e);
        }

        String payload = payloadJSON.toString();

        BkLog.d("ApplovinBidderPayloadBuilder", "Bid request for Applovin: " + payload);

        return payload;
    }
}
