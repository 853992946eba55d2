// Stand-in for the Google Mobile Ads SDK (AdMob): the real SDK and its ad service can't be had
// here. Only the members the project calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
