/*
 * Checks under Robolectric that the application built from the manifest is CrushApplication and
 * that starting it initialized both ad networks, each of which must have logged an info line
 * starting with "initialized" under its own tag.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrushApplicationTest {

    @Test
    public void hostStartsCrushApplicationWhichInitializesBothAdNetworks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CrushApplication);
        assertTrue(logged("MobileAds"));
        assertTrue(logged("AudienceNetworkAds"));
    }

    private static boolean logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream()
                .anyMatch(item -> item.type == Log.INFO && item.msg.startsWith("initialized"));
    }
}
