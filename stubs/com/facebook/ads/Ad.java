// Stand-in for Facebook Audience Network's Ad (audience-network-sdk, not served).
package com.facebook.ads;

public interface Ad {
    void destroy();
}
