/*
 * Stand-in for AppLovin's incentivized interstitial (an ad service, not served), with only the
 * members that AppActivity calls. No ad is fetched or drawn: a preload makes one ad ready, a show
 * plays it through, verifying the reward and then hiding it. Callbacks arrive later on the main
 * thread.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;

public class AppLovinIncentivizedInterstitial {

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /**
     * Takes no load listener and never fails: the ad is ready on the next main-loop turn, whereas
     * the SDK's preload fetches over the network and can fail.
     */
    public void preload() {
        main.post(new Runnable() {
            public void run() {
                ready = true;
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ready;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdDisplayListener displayListener) {
        if (!ready)
            return;
        ready = false;
        main.post(new Runnable() {
            public void run() {
                rewardListener.userRewardVerified();
                displayListener.adHidden();
            }
        });
    }
}
