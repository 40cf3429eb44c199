/*
 * Reward video load listener with an empty body whose constructor ignores its owner.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;

public class RewardVideoListener implements TTAdNative.RewardVideoAdListener {

    public RewardVideoListener(ToutiaoVideo owner) {
    }
}
