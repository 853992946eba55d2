/*
 * Exercises AdSdk's config parsing, network choice, daily click caps, interstitial throttling and
 * reward flow against the stub ad SDKs under Robolectric. Each test stores a config in preferences
 * through config or ads, calls AdSdk, then runs idle() so the posted load answers arrive before it
 * checks views, preferences and the AppEventsLogger log. The fill flags on AudienceNetworkAds and
 * MobileAds are static and shared by every test, so the @After method sets both back to filling.
 */
package org.cocos2dx.javascript.third.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

    private Activity activity;
    private FrameLayout container;
    /**
     * The activity's content frame. Interstitials are added here as full-screen views, so its
     * child count tells whether one was shown.
     */
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Hidden at first so the tests can see AdSdk reveal it only once a banner has loaded.
        container.setVisibility(View.GONE);
        activity.setContentView(container);
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void fillBothNetworks() {
        AudienceNetworkAds.fill = true;
        MobileAds.fill = true;
    }

    private void config(String json) {
        PreferenceUtils.setPrefString(activity, PreferenceUtils.CONFIG, json);
    }

    /** A whole config as the game stores it, interval 300 and no ids of its own. */
    private void ads(int banner, int inter, int bannerp, int interp, int rewardp, int fbs, int gds) {
        // Keys are unquoted, which the parser accepts, as the first test shows. Every id list is
        // empty, so AdSdk falls back to the unit ids passed to each call.
        config("{banner:" + banner + ",inter:" + inter + ",bannerp:" + bannerp + ",interp:" + interp
                + ",rewardp:" + rewardp + ",fbs:" + fbs + ",gds:" + gds + ",maxRewards:5,interval:300,"
                + "fbIds:[],fiIds:[],frIds:[],gbIds:[],giIds:[],grIds:[]}");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean eventLogged(String suffix) {
        return ShadowLog.getLogsForTag("AppEventsLogger").stream().anyMatch(item -> item.msg.endsWith(suffix));
    }

    @Test
    public void configFillsEveryFieldOrKeepsDefaultsFromTheFirstMissingKey() {
        config("{banner:0,inter:1,bannerp:2,interp:3,rewardp:4,fbs:5,gds:6,maxRewards:7,interval:8,"
                + "fbIds:[a],fiIds:[b],frIds:[c],gbIds:[d],giIds:[e],grIds:[f,g]}");
        ConfigParams full = AdSdk.getParams(activity);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8), Arrays.asList(full.banner, full.inter,
                full.bannerp, full.interp, full.rewardp, full.fbs, full.gds, full.maxRewards, full.interval));
        assertEquals(Arrays.asList("a"), full.fbIds);
        assertEquals(Arrays.asList("d"), full.gbIds);
        assertEquals(Arrays.asList("f", "g"), full.grIds);

        // rewardp is missing here, so reading stops there. interp 3 is kept, but rewardp, fbs,
        // gds, maxRewards and interval come out as their defaults 0, 3, 3, 5 and 300, even though
        // fbs 5 and the rest are given, and gbIds stays null.
        config("{banner:0,inter:1,bannerp:2,interp:3,fbs:5,gds:6,maxRewards:7,interval:8,gbIds:[d]}");
        ConfigParams partial = AdSdk.getParams(activity);
        assertEquals(3, partial.interp);
        assertEquals(Arrays.asList(0, 3, 3, 5, 300), Arrays.asList(partial.rewardp, partial.fbs, partial.gds,
                partial.maxRewards, partial.interval));
        assertNull(partial.gbIds);

        // An empty string, cut-off JSON and a top-level array all leave every default: banner 1,
        // inter 0, bannerp 0, interval 300 and no ids.
        for (String broken : new String[] {"", "{banner:", "[1]"}) {
            config(broken);
            ConfigParams defaults = AdSdk.getParams(activity);
            assertEquals(Arrays.asList(1, 0, 0, 300), Arrays.asList(defaults.banner, defaults.inter,
                    defaults.bannerp, defaults.interval));
            assertNull(defaults.fbIds);
        }
    }

    @Test
    public void bannerGoesToFbShowsOnLoadAndCountsClicks() {
        // bannerp 10 sends the banner to Audience Network. The view is added at once, but the
        // container stays hidden until the load answer runs.
        ads(1, 0, 10, 0, 0, 3, 3);
        AdSdk.showBanner(activity, container);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof com.facebook.ads.AdView);
        assertEquals(View.GONE, container.getVisibility());

        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        // Two clicks count 2 for fb banners only, with nothing for gb and nothing for fb
        // interstitials. They log events ending in _0 and _1, one per click.
        banner.performClick();
        banner.performClick();
        assertEquals(2, AdSdk.getClickTimes(activity, "fb", AdSdk.ADMOB_BANNER));
        assertEquals(0, AdSdk.getClickTimes(activity, "gb", AdSdk.ADMOB_BANNER));
        assertEquals(0, AdSdk.getClickTimes(activity, "fb", AdSdk.ADMOB_INTERSTITIAL));
        assertTrue(eventLogged("_fb_" + AdSdk.ADMOB_BANNER + "_0"));
        assertTrue(eventLogged("_fb_" + AdSdk.ADMOB_BANNER + "_1"));
    }

    @Test
    public void bannerFallsBackOnceToAdMobWhenFbHasNoFill() {
        ads(1, 0, 10, 0, 0, 3, 3);
        // With no fill from Audience Network, AdSdk tries AdMob once, and the AdMob view is the
        // one that ends up visible.
        AudienceNetworkAds.fill = false;
        AdSdk.showBanner(activity, container);
        idle();

        View banner = container.getChildAt(container.getChildCount() - 1);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.VISIBLE, container.getVisibility());

        banner.performClick();
        assertEquals(1, AdSdk.getClickTimes(activity, "gb", AdSdk.ADMOB_BANNER));
    }

    @Test
    public void bannerHonoursTheSwitchAndTheDailyCaps() {
        // banner 0 turns banners off, so no view is even added.
        ads(0, 0, 10, 0, 0, 3, 3);
        AdSdk.showBanner(activity, container);
        assertEquals(0, container.getChildCount());

        // fbs and gds are the two networks' daily caps; with both at 0 no network may serve.
        ads(1, 0, 10, 0, 0, 0, 0);
        AdSdk.showBanner(activity, container);
        assertEquals(0, container.getChildCount());

        // fb is capped, so AdMob is used alone, bannerp aside, and its failure falls back to nothing.
        ads(1, 0, 10, 0, 0, 0, 3);
        MobileAds.fill = false;
        AdSdk.showBanner(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void interstitialIsOffByDefault() {
        int before = content.getChildCount();
        AdSdk.showInterstitial(activity, "gb-unit", "fb-unit");
        idle();
        assertEquals(before, content.getChildCount());
        assertFalse(PreferenceUtils.hasKey(activity, "Activity_" + AdSdk.ADMOB_INTERSTITIAL));
    }

    @Test
    public void interstitialShowsStoresItsTimeAndIsThrottledByInterval() {
        // interp 10 picks Audience Network. The first call shows the ad and stores its time; the
        // second call, made within the interval of 300, adds nothing.
        ads(1, 1, 0, 10, 0, 3, 3);
        int before = content.getChildCount();
        AdSdk.showInterstitial(activity, "gb-unit", "fb-unit");
        idle();
        assertEquals(before + 1, content.getChildCount());
        assertTrue(PreferenceUtils.hasKey(activity, "Activity_" + AdSdk.ADMOB_INTERSTITIAL));

        AdSdk.showInterstitial(activity, "gb-unit", "fb-unit");
        idle();
        assertEquals(before + 1, content.getChildCount());

        // The interstitial was appended after the existing children, so it sits at the old child
        // count.
        content.getChildAt(before).performClick();
        assertEquals(1, AdSdk.getClickTimes(activity, "fb", AdSdk.ADMOB_INTERSTITIAL));
    }

    @Test
    public void adMobInterstitialClickCountsTowardAdMobsCap() {
        // interp 0 picks AdMob, so the click lands in gb's interstitial count and not in fb's.
        ads(1, 1, 0, 0, 0, 3, 3);
        int before = content.getChildCount();
        AdSdk.showInterstitial(activity, "gb-unit", "fb-unit");
        idle();
        assertEquals(before + 1, content.getChildCount());

        content.getChildAt(before).performClick();
        assertEquals(1, AdSdk.getClickTimes(activity, "gb", AdSdk.ADMOB_INTERSTITIAL));
        assertEquals(0, AdSdk.getClickTimes(activity, "fb", AdSdk.ADMOB_INTERSTITIAL));
    }

    @Test
    public void failedInterstitialRetriesTheSameNetworkOnce() {
        // One pass per network: interp 10 for Audience Network, then 0 for AdMob.
        for (int interp : new int[] {10, 0}) {
            ads(1, 1, 0, interp, 0, 3, 3);
            // The first pass stores a show time; resetting it to 0 keeps the second pass from
            // being throttled by the interval.
            PreferenceUtils.setPrefLong(activity, "Activity_" + AdSdk.ADMOB_INTERSTITIAL, 0);
            int before = content.getChildCount();
            // The first load finds no fill; the retry is filled.
            AudienceNetworkAds.fill = false;
            MobileAds.fill = false;
            AdSdk.showInterstitial(activity, "gb-unit", "fb-unit");
            // Fill is restored before idle(). The Audience Network stub fixes fill when a load is
            // asked, so the load already queued still fails, and only the retry asked from its
            // error callback is filled.
            fillBothNetworks();
            idle();
            // Exactly one view was added: a single retry, and it succeeded.
            assertEquals(before + 1, content.getChildCount());
        }
    }

    @Test
    public void rewardGoesToTheNetworkRewardpPicksAndTheNextAdIsPreloaded() {
        for (String network : new String[] {"gb", "fb"}) {
            // rewardp 10 sends the reward to Audience Network and 0 sends it to AdMob; rewards
            // collects the network name the callback passes.
            ads(1, 0, 0, 0, "fb".equals(network) ? 10 : 0, 3, 3);
            List<String> rewards = new ArrayList<>();
            AdSdk.showRaward(activity, "gb-unit", "fb-unit", rewards::add, true);
            idle();
            assertEquals(Arrays.asList(network), rewards);
            String tag = "fb".equals(network) ? "AudienceNetworkAds" : "MobileAds";
            // The load was logged with the unit id passed to showRaward, because no frIds or grIds
            // are configured.
            assertTrue(ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals("load " + network + "-unit")));
            assertTrue(eventLogged(network.toUpperCase() + "_REWARD_COMPLETE"));

            // The ad loaded after the close plays at once, with no load asked for.
            AdSdk.showRaward(activity, "gb-unit", "fb-unit", rewards::add, false);
            assertEquals(Arrays.asList(network, network), rewards);
        }
    }

    @Test
    public void getAdIdsPicksFromTheListOrFallsBackToTheDefault() {
        List<String> ids = Arrays.asList("a", "b", "c");
        // With a non-empty list any entry may come back, so the test checks membership and not one
        // fixed pick.
        assertTrue(ids.contains(AdSdk.getAdIds(ids, "def")));
        assertEquals("def", AdSdk.getAdIds(new ArrayList<>(), "def"));
        // A null list and an empty list both give the default.
        assertEquals("def", AdSdk.getAdIds(null, "def"));
    }
}
