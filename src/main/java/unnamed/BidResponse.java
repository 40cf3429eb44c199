package unnamed;

import com.facebook.biddingkit.gen.BidWithNotification;

/**
 * One bid received for an ad, and the network ad loaded for it once the bid won. A bid is good for
 * 30 minutes after it arrived, a loaded ad for 60 minutes after it loaded.
 */
public class BidResponse {
    public static final long RESPONSE_TIMEOUT = 30 * 60 * 1000L;
    public static final long LOAD_TIMEOUT = 60 * 60 * 1000L;
    public AdInfo adInfo;
    public long timestamp;
    public BidWithNotification notification;
    public Object ad;
    public long loadedTime;

    public BidResponse(AdInfo adInfo, long timestamp, BidWithNotification notification) {
        this.adInfo = adInfo;
        this.timestamp = timestamp;
        this.notification = notification;
    }

    public double getPrice() {
        return notification.getPrice();
    }

    public double getScore() {
        return getPrice();
    }

    public boolean isResponseTimeOut() {
        return System.currentTimeMillis() - timestamp > RESPONSE_TIMEOUT;
    }

    public boolean isLoadTimeOut() {
        return loadedTime > 0 && System.currentTimeMillis() - loadedTime > LOAD_TIMEOUT;
    }
}
