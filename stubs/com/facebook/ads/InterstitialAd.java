// Stand-in for the Audience Network SDK (com.facebook.ads): the real SDK and its ad service
// can't be had here. Only the members the project calls.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** Shown, the ad is a full-screen view over the activity's content; a click on it is the ad click. */
public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;
    private View view;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Calls onInterstitialDisplayed inside the call and never calls onInterstitialDismissed, while
     * the real SDK reports both as the user views and closes the ad.
     */
    public void show() {
        loaded = false;
        view = new View(context);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(v -> listener.onAdClicked(this));
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        loaded = false;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
