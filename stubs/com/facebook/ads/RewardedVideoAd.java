// Stand-in for the Audience Network SDK (com.facebook.ads): the real SDK and its ad service
// can't be had here. Only the members the project calls.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Shown, the video plays to its end at once. */
public class RewardedVideoAd implements Ad {

    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Logs the placement asked for, as the ad service would see it. */
    public void loadAd() {
        Log.i("AudienceNetworkAds", "load " + placementId);
        AudienceNetworkAds.answerLoad(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /**
     * Reports completion and close inside the call, with no video and no chance to close early,
     * unlike the real SDK.
     */
    public void show() {
        loaded = false;
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }

    public void destroy() {
        loaded = false;
        invalidated = true;
    }
}
