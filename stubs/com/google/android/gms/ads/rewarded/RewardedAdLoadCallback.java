/* Stand-in for Google's AdMob SDK (an ad service, not served): see RewardedAd. */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    /**
     * The SDK's callback also has onAdFailedToLoad, which this stub lacks, so no load here can
     * report a failure.
     */
    public void onAdLoaded(RewardedAd ad) {
    }
}
