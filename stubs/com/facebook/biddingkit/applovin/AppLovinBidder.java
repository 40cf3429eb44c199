// Stand-in for Facebook BiddingKit's AppLovinBidder (not served): its name and the request settings a
// bid payload is built from.
package com.facebook.biddingkit.applovin;

import com.facebook.biddingkit.gen.AppLovinAdFormat;

public class AppLovinBidder {
    public static final String NAME = "APPLOVIN_BIDDER";

    public static class Builder {
        private final String appId;
        private final String placementId;
        private final AppLovinAdFormat adFormat;
        private final String bidToken;
        private final String auctionId = java.util.UUID.randomUUID().toString();

        public Builder(String appId, String placementId, AppLovinAdFormat adFormat, String bidToken) {
            this.appId = appId;
            this.placementId = placementId;
            this.adFormat = adFormat;
            this.bidToken = bidToken;
        }

        public AppLovinAdFormat getAdFormat() {
            return adFormat;
        }

        public String getImpressionId() {
            return placementId;
        }

        public String getAuctionId() {
            return auctionId;
        }

        public String getAppId() {
            return appId;
        }

        public String getPlatformId() {
            return appId;
        }

        public String getBidToken() {
            return bidToken;
        }

        public boolean getLmt() {
            return false;
        }

        public boolean getCoppa() {
            return false;
        }

        public AuctionType getAuctionType() {
            return AuctionType.FIRST_PRICE;
        }

        public int getTimeoutMS() {
            return 1000;
        }
    }

    public enum AuctionType {
        FIRST_PRICE(1),
        SECOND_PRICE(2);

        private final int value;

        AuctionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
