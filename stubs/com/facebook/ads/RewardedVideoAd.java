/*
 * Stand-in for Facebook's Audience Network rewarded video (an ad service, not served), with only
 * the members that CommonModule uses. No ad is fetched or drawn: a load makes the ad ready, a show
 * plays it through at once. As in the SDK, callbacks arrive later on the main thread, and none
 * after destroy().
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardedVideoAd implements Ad {

    public class RewardedVideoLoadAdConfig {
        RewardedVideoAdListener listener;

        public RewardedVideoLoadAdConfig withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return this;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoLoadAdConfig buildLoadAdConfig() {
        return new RewardedVideoLoadAdConfig();
    }

    /**
     * Every load succeeds on the next main-loop turn and onError is never called, unlike the SDK,
     * whose loads go over the network and can fail.
     */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        main.post(new Runnable() {
            public void run() {
                if (destroyed)
                    return;
                loaded = true;
                Log.i("FacebookAds", "rewarded video loaded for " + placementId);
                listener.onAdLoaded(RewardedVideoAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded)
            return false;
        loaded = false;
        main.post(new Runnable() {
            public void run() {
                if (destroyed)
                    return;
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
