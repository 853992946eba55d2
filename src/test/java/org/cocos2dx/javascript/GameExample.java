/*
 * Runs the ad and purchase calls in the order the game makes them and prints what came of each
 * instead of asserting. The ad config goes into preferences first, because AdSdk reads it from
 * there on each call. Banner, interstitial and reward are then requested together, and idle()
 * drains the main looper so the networks' answers arrive before any result is read. The purchase
 * part follows the same pattern: both the constructor's SKU query and startBill need an idle()
 * before their effects show.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.third.adv.AdSdk;
import org.cocos2dx.javascript.third.adv.PreferenceUtils;
import org.cocos2dx.javascript.third.purchase.GoolgePurchase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: the game's side of the ad and purchase calls, on the app the host starts
 * from the manifest. Run it with mvn -B test -Dtest=GameExample; it prints one line a step.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Hidden until a banner loads, so the printed visible or hidden tells whether any network
        // filled.
        container.setVisibility(View.GONE);
        activity.setContentView(container);
        System.out.println("application: " + activity.getApplication().getClass().getSimpleName());

        // One banner id per network and no interstitial or reward ids, so those units come from
        // the call arguments below. The p values of 5 leave the network choice open; AdSdkTest
        // shows that 10 chooses Audience Network and 0 chooses AdMob.
        PreferenceUtils.setPrefString(activity, PreferenceUtils.CONFIG, "{\"banner\":1,\"inter\":1,"
                + "\"bannerp\":5,\"interp\":5,\"rewardp\":5,\"fbs\":3,\"gds\":3,\"maxRewards\":5,\"interval\":300,"
                + "\"fbIds\":[\"fb-banner\"],\"fiIds\":[],\"frIds\":[],\"gbIds\":[\"gb-banner\"],\"giIds\":[],\"grIds\":[]}");

        // These calls only ask for loads. The answers are posted to the main looper, so nothing
        // has shown until idle() runs them.
        AdSdk.showBanner(activity, container);
        AdSdk.showInterstitial(activity, "gb-interstitial", "fb-interstitial");
        List<String> rewards = new ArrayList<>();
        // true asks for a load before showing; each grant adds the name of the network that paid,
        // fb or gb.
        AdSdk.showRaward(activity, "gb-reward", "fb-reward", rewards::add, true);
        idle();

        // The last child is taken because a no-fill from Audience Network is followed by an AdMob
        // view added after it.
        View banner = container.getChildAt(container.getChildCount() - 1);
        String network = banner instanceof com.facebook.ads.AdView ? "fb" : "gb";
        System.out.println("banner: " + network + " AdView in the container, "
                + (container.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
        // A click on the stub banner is the ad click, so it adds one to that network's banner
        // count for the day.
        banner.performClick();
        System.out.println("banner clicks today on " + network + ": "
                + AdSdk.getClickTimes(activity, network, AdSdk.ADMOB_BANNER));
        // The key is written only when an interstitial was shown, so its presence tells whether
        // one was.
        System.out.println("interstitial shown: "
                + PreferenceUtils.hasKey(activity, "Activity_" + AdSdk.ADMOB_INTERSTITIAL));
        System.out.println("reward granted by: " + rewards);

        List<String> skus = new ArrayList<>();
        List<String> outcome = new ArrayList<>();
        // The constructor starts the store connection and asks for both SKUs' details, which
        // arrive only on the following idle().
        GoolgePurchase purchase = new GoolgePurchase(activity, Arrays.asList("coins_100", "no_ads"),
                new GoolgePurchase.PurchaseListener() {
                    @Override
                    public void onSkuDetailsResponse(List<SkuDetails> list) {
                        for (SkuDetails details : list) {
                            skus.add(details.getSku());
                        }
                    }

                    @Override
                    public void onPurchasesSuccess(String skuID) {
                        outcome.add("paid " + skuID);
                    }

                    @Override
                    public void onPurchasesCancel(String skuID) {
                        outcome.add("canceled " + skuID);
                    }

                    @Override
                    public void onPurchasesError(String skuID) {
                        outcome.add("error " + skuID);
                    }
                });
        idle();
        System.out.println("sku details received: " + skus);
        // startBill returns -1 when no details for the SKU have arrived. The stub store answers
        // unpaid, and an unpaid flow reports nothing, so outcome stays empty.
        int code = purchase.startBill(activity, "coins_100");
        idle();
        System.out.println("startBill(coins_100) returned " + code + "; outcome: "
                + (outcome.isEmpty() ? "not paid, nothing granted" : outcome));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
