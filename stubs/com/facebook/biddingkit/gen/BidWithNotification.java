// Stand-in for Facebook BiddingKit's BidWithNotification (not served).
package com.facebook.biddingkit.gen;

public interface BidWithNotification extends Bid {
    void notifyWin();

    void notifyLoss();
}
