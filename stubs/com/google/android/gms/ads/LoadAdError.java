// Stand-in for the Google Mobile Ads SDK (AdMob): the real SDK and its ad service can't be had
// here. Only the members the project calls.
package com.google.android.gms.ads;

/** The error a rewarded load reports when AdMob has no fill. */
public class LoadAdError extends AdError {

    public static final int ERROR_CODE_NO_FILL = 3;
}
