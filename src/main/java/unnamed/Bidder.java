package unnamed;

/**
 * An adapter that takes part in the bidding: AdManager compares its best bid with the other
 * networks' ads and tells it whether it won.
 */
public interface Bidder {
    boolean isBiddingEnabled();

    BidResponse getMaxBidResponse();

    void onWin(BidResponse bid);

    void onLoss(BidResponse bid);
}
