// Stand-in for Facebook Audience Network's RewardedVideoAd (audience-network-sdk, not served): a load
// succeeds on the main looper; show() reports impression, completed (the reward), then closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;

    /**
     * The context and placementId are dropped; the real class uses them to request an ad.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder() {
            @Override
            public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
                listener = adListener;
                return this;
            }

            @Override
            public RewardedVideoAdLoadConfigBuilder withBid(String bidPayload) {
                return this;
            }

            @Override
            public RewardedVideoLoadAdConfig build() {
                return new RewardedVideoLoadAdConfig() {
                };
            }
        };
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * This always returns true, even with no ad loaded, where the real show() returns false.
     */
    public boolean show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoggingImpression(RewardedVideoAd.this);
                    listener.onRewardedVideoCompleted();
                    listener.onRewardedVideoClosed();
                }
            }
        });
        return true;
    }

    public interface RewardedVideoLoadAdConfig {
    }

    public interface RewardedVideoAdLoadConfigBuilder {
        RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener);

        RewardedVideoAdLoadConfigBuilder withBid(String bidPayload);

        RewardedVideoLoadAdConfig build();
    }
}
