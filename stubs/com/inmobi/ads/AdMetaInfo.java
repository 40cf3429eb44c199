// Stand-in for InMobi's AdMetaInfo (inmobi-ads, not served).
package com.inmobi.ads;

public class AdMetaInfo {
}
