/*
 * Stand-in for Google's AdMob rewarded ad (an ad service, not served), with only the members that
 * AppActivity calls. No ad is fetched or drawn: a load hands over a ready ad, a show plays it
 * through once, earning the reward and then closing. Callbacks arrive later on the main thread.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private static final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /**
     * Takes no AdRequest, ignores the context and ad unit id, and always delivers an ad; the SDK's
     * load also takes a request and can fail.
     */
    public static void load(Context context, String adUnitId, final RewardedAdLoadCallback loadCallback) {
        main.post(new Runnable() {
            public void run() {
                loadCallback.onAdLoaded(new RewardedAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        if (shown)
            return;
        shown = true;
        main.post(new Runnable() {
            public void run() {
                rewardListener.onUserEarnedReward();
                if (fullScreenContentCallback != null)
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
