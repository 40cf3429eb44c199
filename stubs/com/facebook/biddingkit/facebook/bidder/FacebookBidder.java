// Stand-in for Facebook BiddingKit's FacebookBidder (not served): no auction is run; every request gets a
// placeholder bid at price 0 with an empty JSON payload, on the main looper.
package com.facebook.biddingkit.facebook.bidder;

import android.os.Handler;
import android.os.Looper;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookBidder {

    public static class Builder {
        private final String placementId;

        /**
         * The appId, format and bidToken are dropped, and setPlatformId and setTestMode below keep
         * nothing; the real builder sends these values in its bid request.
         */
        public Builder(String appId, String placementId, FacebookAdBidFormat format, String bidToken) {
            this.placementId = placementId;
        }

        public Builder setPlatformId(String platformId) {
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public BidderWithNotifier buildWithNotifier() {
            return new BidderWithNotifier() {
                @Override
                public void retrieveBidWithNotificationCompleted(final BidResponseCallback callback) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.handleBidResponse(new PlaceholderBid());
                        }
                    });
                }
            };
        }

        private class PlaceholderBid implements BidWithNotification {
            public String getBidderName() {
                return "FACEBOOK_BIDDER";
            }

            public String getCurrency() {
                return "USD";
            }

            public String getPayload() {
                return "{}";
            }

            public String getPlacementId() {
                return placementId;
            }

            public double getPrice() {
                return 0;
            }

            public void notifyWin() {
            }

            public void notifyLoss() {
            }
        }
    }
}
