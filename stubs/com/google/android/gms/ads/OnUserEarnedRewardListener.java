/* Stand-in for Google's AdMob SDK (an ad service, not served): see rewarded.RewardedAd. */
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    /**
     * The SDK's onUserEarnedReward receives a RewardItem; this one takes nothing.
     */
    void onUserEarnedReward();
}
