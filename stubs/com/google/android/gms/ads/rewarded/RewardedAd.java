// Stand-in for the Google Mobile Ads SDK (AdMob): the real SDK and its ad service can't be had
// here. Only the members the project calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/** Shown, the ad plays to its end at once. */
public class RewardedAd {

    private final String adUnitId;
    private boolean loaded;

    /**
     * The context is ignored here.
     */
    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Logs the unit asked for, as the ad service would see it. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        Log.i("MobileAds", "load " + adUnitId);
        MobileAds.answerLoad(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        }, () -> callback.onRewardedAdFailedToLoad(new LoadAdError()));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * All three callbacks run inside this call, unlike AdMob, and onRewardedAdFailedToShow is
     * never called.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
