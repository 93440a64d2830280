/* Stand-in for Facebook's Audience Network (an ad service, not served): see RewardedVideoAd. */
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad interface declares methods such as getPlacementId and destroy.
 */
public interface Ad {
}
