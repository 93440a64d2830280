/* Stand-in for Google's AdMob SDK (an ad service, not served): see rewarded.RewardedAd. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * The SDK's class also has callbacks for showing, failing to show, impressions and clicks.
     */
    public void onAdDismissedFullScreenContent() {
    }
}
