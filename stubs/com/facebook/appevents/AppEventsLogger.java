// Stand-in for Facebook app events (com.facebook.appevents): the real SDK and its analytics
// service can't be had here. It writes each event to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

/**
 * Only writes to the log; the real SDK sends events to Facebook.
 */
public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", "logEvent " + eventName);
    }
}
