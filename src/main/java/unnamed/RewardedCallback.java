package unnamed;

/**
 * Answer to AdController.showRewarded: the reward was earned, the ad was closed before the
 * reward, or no ad could be shown.
 */
public interface RewardedCallback {
    void onRewardCompleted();

    void onRewardCancelled();

    void onRewardFailed();
}
