/*
 * Builds a Bid from a bidding HTTP response, taking the first bid of the first seatbid, its
 * ext.tj_data payload, its price, the optional win and loss URLs, and the top-level currency. Any
 * parse failure is only logged, so fields set before the failure keep their values and the rest
 * stay at their defaults (empty strings, price 0).
 */
package unnamed;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONObject;

public class TapjoyBid implements Bid {
    public String currency = "";
    public String payload = "";
    public double price;
    public String placementId = "";
    public String lossUrl = "";
    public String winUrl = "";

    public TapjoyBid(HttpResponse response, String placementId) {
        try {
            JSONObject root = new JSONObject(response.getBodyAsString());
            // Throws, and is therefore logged, if either array is missing or empty.
            JSONObject obj = root.getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0);
            this.payload = obj.getJSONObject("ext").getString("tj_data");
            // Price is scaled by 100, e.g. 1.25 becomes 125.0.
            this.price = obj.getDouble("price") * 100;
            this.currency = root.getString("cur");
            // Set after the required JSON fields, so a parse failure leaves placementId empty.
            this.placementId = placementId;
            // optString yields an empty string when the key is absent, so the URLs are never null.
            this.lossUrl = obj.optString("lurl");
            this.winUrl = obj.optString("nurl");
        } catch (Exception e) {
            BkLog.e("TapjoyBid", "Failed to parse response body", e);
        }
    }

    public String getLossUrl() {
        return lossUrl;
    }

    public String getWinUrl() {
        return winUrl;
    }

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getPayload() {
        return payload;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public String getBidderName() {
        // Constant name, the same for every instance whatever the response held.
        return "TAPJOY_BIDDER";
    }
}
