/*
 * Application subclass that, when the process starts, enables multidex and initializes the Google
 * Mobile Ads and Audience Network SDKs before any activity runs.
 */
package org.cocos2dx.javascript;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class CrushApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
    }
}
