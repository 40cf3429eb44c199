// Stand-in for Facebook BiddingKit's BidderWithNotifier (not served).
package com.facebook.biddingkit.bidders;

public interface BidderWithNotifier {
    void retrieveBidWithNotificationCompleted(BidResponseCallback callback);
}
