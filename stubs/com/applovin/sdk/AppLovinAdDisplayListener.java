/* Stand-in for the AppLovin SDK (an ad service, not served): see AppLovinIncentivizedInterstitial. */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    /**
     * The SDK's adHidden takes the ad, and the SDK's interface also has adDisplayed.
     */
    void adHidden();
}
