package org.cocos2dx.javascript;

import androidx.i.a_2;
import androidx.i.b;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

/**
 * Both ad SDKs are initialized once per process here, before any activity can request an ad.
 */
public class CrushApplication extends b {

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.a(this);
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
    }
}
