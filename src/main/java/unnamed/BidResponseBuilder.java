/*
 * Turns the HTTP response of a bid request into an AppLovinBid, logging the status and elapsed
 * time through the bidding kit logger.
 */
package unnamed;

import com.facebook.biddingkit.http.client.HttpResponse;
import com.facebook.biddingkit.http.util.HttpStatusCode;
import com.facebook.biddingkit.logging.BkLog;

public class BidResponseBuilder {

    private static final String TAG = "ApplovinBidBuilder";

    /**
     * Returns null for a null response and for a null or empty body. In the body case, the message
     * for the HTTP status is logged as an error instead.
     */
    public static AppLovinBid buildBidResponse(HttpResponse response, long taskStartTime) {
        AppLovinBid bid = null;

        if (response == null) {
            BkLog.d(TAG, "Got empty http response");
            return bid;
        }

        BkLog.d(TAG, describeResponse(response.getStatus(), taskStartTime));
        String responseBody = response.getBodyAsString();

        if (responseBody != null && !responseBody.isEmpty()) {
            BkLog.d(TAG, "Bid response from Applovin: " + responseBody);
            bid = new AppLovinBid(response);
        } else {
            // 有问题
            BkLog.e(TAG, HttpStatusCode.getValue(response.getStatus()).getErrorMessage());
        }

        return bid;
    }

    /**
     * Elapsed time is measured against the current clock, so a task started at 1000 and described
     * at 1250 reports 250ms.
     */
    public static String describeResponse(int httpStatus, long taskStartTime) {
        StringBuilder sb = new StringBuilder("Bid request for Applovin finished. HTTP status: " + httpStatus + ". ");

        sb.append("Time taken: " + (System.currentTimeMillis() - taskStartTime) + "ms");
        return sb.toString();
    }
}
