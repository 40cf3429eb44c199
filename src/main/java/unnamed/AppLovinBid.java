/*
 * Holds one bid parsed from a bidding HTTP response and exposes it through the Bid interface under
 * the AppLovin bidder name. The constructor reads only the first bid of the first seatbid entry.
 * Parsing errors are caught and logged, so construction does not throw.
 */
package unnamed;

import com.facebook.biddingkit.applovin.AppLovinBidder;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.logging.BkLog;

import org.json.JSONObject;

public class AppLovinBid implements Bid {
    public String currency = "";
    public String lossUrl = "";
    public String markup = "";
    public double price;
    public String placementId = "";
    public String winUrl = "";

    public String getLossUrl() {
        return this.lossUrl;
    }

    public String getWinUrl() {
        return this.winUrl;
    }

    @Override
    public String getBidderName() {
        return AppLovinBidder.NAME;
    }

    @Override
    public String getCurrency() {
        return this.currency;
    }

    @Override
    public String getPayload() {
        return this.markup;
    }

    @Override
    public String getPlacementId() {
        return this.placementId;
    }

    @Override
    public double getPrice() {
        return this.price;
    }

    public AppLovinBid(HttpResponse httpResponse) {
        try {
            // A missing key, a missing array or an empty array throws here or on a later line and
            // jumps to the catch. Any field assigned before the failure keeps its parsed value,
            // and the rest keep their defaults: empty strings and a price of 0.
            JSONObject jSONObject = new JSONObject(httpResponse.getBodyAsString()).getJSONArray("seatbid").getJSONObject(0).getJSONArray("bid").getJSONObject(0);
            this.lossUrl = jSONObject.getString("lurl");
            this.winUrl = jSONObject.getString("nurl");
            this.markup = jSONObject.getString("adm");
            // The JSON price is scaled by 100, so a price of 1.25 is stored as 125.0.
            this.price = jSONObject.getDouble("price") * 100.0d;
            this.placementId = "";
            this.currency = "USD";
        } catch (Exception e) {
            BkLog.e("ApplovinBid", "Failed to parse response body", e);
        }
    }
}
