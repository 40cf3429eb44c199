package unnamed;

/**
 * Base of the rewarded interstitial adapters.
 */
public abstract class BaseRewardedAd extends BaseVideoAd {
}
