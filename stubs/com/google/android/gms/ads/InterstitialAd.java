// Stand-in for the Google Mobile Ads SDK (AdMob): the real SDK and its ad service can't be had
// here. Only the members the project calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** Shown, the ad is a full-screen view over the activity's content; a click on it is the ad click. */
public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Every unit id is served alike here. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The listener is read when the answer comes, so it may be set after this call. */
    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(LoadAdError.ERROR_CODE_NO_FILL));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Needs an Activity context here because of the cast below.
     */
    public void show() {
        loaded = false;
        // A plain black view stands in for AdMob's ad screen and is never removed, so onAdClosed
        // never fires.
        View view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(v -> listener.onAdClicked());
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdOpened();
    }
}
