// Stand-in for the Google Mobile Ads SDK (AdMob): the real SDK and its ad service can't be had
// here. Only the members the project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MobileAds {

    /** Whether AdMob fills a load; only a test's own call turns it off. */
    public static boolean fill = true;

    /**
     * Only logs, unlike AdMob's.
     */
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized for " + context.getPackageName());
    }

    /** Answers a load on the main looper, never inside the call, as the fill was when asked. */
    public static void answerLoad(Runnable onFill, Runnable onNoFill) {
        // No AdMob member matches answerLoad or fill.
        new Handler(Looper.getMainLooper()).post(fill ? onFill : onNoFill);
    }
}
