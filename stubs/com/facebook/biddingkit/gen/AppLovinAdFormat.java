// Stand-in for Facebook BiddingKit's AppLovinAdFormat (not served): the impression shape of a bid request.
package com.facebook.biddingkit.gen;

public class AppLovinAdFormat {
    private final int width;
    private final int height;
    private final int instl;
    private final String formatLabel;
    private final String secondFormatLabel;
    private final String rewarded;

    public AppLovinAdFormat(int width, int height, int instl, String formatLabel, String secondFormatLabel, String rewarded) {
        this.width = width;
        this.height = height;
        this.instl = instl;
        this.formatLabel = formatLabel;
        this.secondFormatLabel = secondFormatLabel;
        this.rewarded = rewarded;
    }

    public int getWidth(boolean landscape) {
        return landscape ? height : width;
    }

    public int getHeight(boolean landscape) {
        return landscape ? width : height;
    }

    public int getInstl() {
        return instl;
    }

    public String getFormatLabel() {
        return formatLabel;
    }

    public String getSecondFormatLabelLabel() {
        return secondFormatLabel;
    }

    public String getRewarded() {
        return rewarded;
    }
}
