// Stand-in for the Audience Network SDK (com.facebook.ads): the real SDK and its ad service
// can't be had here. Only the members the project calls.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
