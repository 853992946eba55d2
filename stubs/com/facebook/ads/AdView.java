// Stand-in for the Audience Network SDK (com.facebook.ads): the real SDK and its ad service
// can't be had here. Only the members the project calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: a real view, and a click on it is the ad click. */
public class AdView extends FrameLayout implements Ad {

    private AdListener listener;

    /**
     * Placement id and size are ignored here, unlike the real SDK.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setOnClickListener(v -> listener.onAdClicked(this));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, listener, () -> { });
    }
}
