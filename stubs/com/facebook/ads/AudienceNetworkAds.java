// Stand-in for the Audience Network SDK (com.facebook.ads): the real SDK and its ad service
// can't be had here. Only the members the project calls.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AudienceNetworkAds {

    /** Whether Audience Network fills a load; only a test's own call turns it off. */
    public static boolean fill = true;

    /**
     * Only logs an info line, where the real SDK starts its initialization.
     */
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialized for " + context.getPackageName());
    }

    /** Answers a load on the main looper, never inside the call, as the fill was when asked. */
    static void answerLoad(Ad ad, AdListener listener, Runnable onFill) {
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFill.run();
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
