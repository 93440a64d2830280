/* Stand-in for the AppLovin SDK (an ad service, not served): see AppLovinIncentivizedInterstitial. */
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
    /**
     * The SDK's userRewardVerified also takes the ad and a response map, and the SDK's interface
     * has other result callbacks.
     */
    void userRewardVerified();
}
