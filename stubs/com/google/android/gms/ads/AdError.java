// Stand-in for the Google Mobile Ads SDK (AdMob): the real SDK and its ad service can't be had
// here. Only the members the project calls.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike AdMob's.
 */
public class AdError {
}
