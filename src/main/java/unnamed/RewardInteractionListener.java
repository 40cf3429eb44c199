/*
 * Implements the reward video interaction callbacks with an empty body.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
}
