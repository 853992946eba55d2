// Stand-in for the Google Mobile Ads SDK (AdMob): the real SDK and its ad service can't be had
// here. Only the members the project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: a real view, and a click on it is the ad click (opened, then clicked). */
public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> {
            listener.onAdOpened();
            listener.onAdClicked();
        });
    }

    /** Every unit id is served alike here. */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Ignored here, while AdMob sizes the banner by it.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No request is sent; MobileAds.fill decides the answer.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(() -> listener.onAdLoaded(),
                () -> listener.onAdFailedToLoad(LoadAdError.ERROR_CODE_NO_FILL));
    }
}
