/*
 * Stand-in for the Unity Ads SDK (an ad service, not served), with only the members that
 * CommonModule uses. No ad is fetched or drawn: a load of a placement makes it ready, a show plays
 * it through at once. As in the SDK, every callback arrives later on the main thread.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY, ALREADY_SHOWING }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;
    private static boolean showing;

    /** Starts a fresh session: nothing is loaded or showing until initialization completes. */
    public static void initialize(Context context, String gameId, boolean testMode,
                                  final IUnityAdsInitializationListener listener) {
        // Ignores gameId, testMode and context and never fails, unlike the SDK, which contacts its
        // service and can report a failure.
        initialized = false;
        showing = false;
        loaded.clear();
        main.post(new Runnable() {
            public void run() {
                initialized = true;
                listener.onInitializationComplete();
            }
        });
    }

    /**
     * Empty, unlike the SDK, which turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isSupported() {
        // Fixed true here, while the SDK checks whether the device is supported.
        return true;
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        final boolean ready = initialized;
        main.post(new Runnable() {
            public void run() {
                if (ready) {
                    loaded.add(placementId);
                    listener.onUnityAdsAdLoaded(placementId);
                } else {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED,
                            "Unity Ads is not initialized");
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId, UnityAdsShowOptions options,
                            final IUnityAdsShowListener listener) {
        final UnityAdsShowError error = showing ? UnityAdsShowError.ALREADY_SHOWING
                : loaded.remove(placementId) ? null : UnityAdsShowError.NOT_READY;
        if (error == null)
            showing = true;
        // No click callback and no skipped completion ever occur here, unlike an ad the SDK really
        // shows.
        main.post(new Runnable() {
            public void run() {
                if (error != null) {
                    listener.onUnityAdsShowFailure(placementId, error, "Cannot show " + placementId);
                    return;
                }
                listener.onUnityAdsShowStart(placementId);
                showing = false;
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }
}
