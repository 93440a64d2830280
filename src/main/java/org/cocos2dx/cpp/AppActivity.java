/*
 * Hosts the game on Android: it loads the native library, creates the CommonModule that native
 * code reaches through the static field, and keeps two rewarded-ad sources, AdMob and AppLovin,
 * loaded in the background. onCreate starts the first AdMob load and an AppLovin preload. Each
 * source starts its next load once its ad is dismissed or hidden, so an ad is normally waiting. A
 * reward from either source is reported to native code through nativeUnityAdsComplete. Every
 * onCreate replaces the static module, so it always belongs to the latest activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AppActivity extends Activity {

    static {
        // The game's native side, which implements the native methods below.
        System.loadLibrary("cocos2dcpp");
    }

    private static final String TAG = "AppActivity";
    private final String ADMOB_REWARDED_ID = "YOUR_ADMOB_REWARDED_ID";

    /** The module that the native side calls. */
    public static CommonModule commonModule;
    /** AdMob's rewarded ad while one is loaded, else null. */
    public RewardedAd mAdmobRewardedVideoAd;
    public AppLovinIncentivizedInterstitial myIncent;

    public native void nativeUnityAdsComplete();

    public native void nativeTapjoyAdsComplete(int amount);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonModule = new CommonModule();
        commonModule.initGameModule(this);
        printLog("version " + commonModule.getAppVersion() + " (" + commonModule.getAppVersionNum() + ")");

        // Both loads answer asynchronously; until they do, mAdmobRewardedVideoAd is null and
        // myIncent reports no ad ready.
        loadAdmobRewardAds();
        myIncent = AppLovinIncentivizedInterstitial.create(this);
        myIncent.preload();
    }

    public void printLog(String log) {
        printLog(log, 0);
    }

    /** Type 0 is an ordinary line, any other type an error. */
    public void printLog(String log, int type) {
        if (type == 0)
            Log.d(TAG, log);
        else
            Log.e(TAG, log);
    }

    /**
     * Called at start and again whenever an ad is dismissed, so each shown ad is replaced without
     * the caller asking; the field is only set when a load succeeds.
     */
    void loadAdmobRewardAds() {
        RewardedAd.load(this, ADMOB_REWARDED_ID, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                printLog("Admob rewarded ad loaded");
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        loadAdmobRewardAds();
                    }
                });
                // Stored after the dismissal callback is attached, so every ad that gets shown
                // triggers the next load.
                mAdmobRewardedVideoAd = ad;
            }
        });
    }

    /**
     * Expects a loaded ad. The field is cleared before showing so the same ad is not offered
     * again; a new one appears only after the dismissal reload finishes.
     */
    public void showAdmobRewardAds() {
        RewardedAd ad = mAdmobRewardedVideoAd;
        mAdmobRewardedVideoAd = null;
        ad.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward() {
                nativeUnityAdsComplete();
            }
        });
    }

    /**
     * Shows nothing and reports nothing when no AppLovin ad is ready; once a shown ad is hidden it
     * preloads again, so a later call can find one.
     */
    public void playRewarded() {
        if (myIncent.isAdReadyToDisplay()) {
            myIncent.show(this, new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified() {
                    nativeUnityAdsComplete();
                }
            }, new AppLovinAdDisplayListener() {
                @Override
                public void adHidden() {
                    myIncent.preload();
                }
            });
        }
    }
}
