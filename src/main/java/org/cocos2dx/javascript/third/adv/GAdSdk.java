/*
 * Serves the Google Mobile Ads side ("gb") of banners, interstitials and rewarded ads for AdSdk.
 * Loads build a new ad object held in a static field and then act from listener callbacks.
 * Interstitials show themselves on load and retry once on failure, and banners fall back once to
 * FBAdSdk. A rewarded ad is shown if already loaded, or else loaded and optionally shown on
 * arrival. Clicks and display times are written back through AdSdk and PreferenceUtils, feeding
 * the daily caps and the interval check.
 */
package org.cocos2dx.javascript.third.adv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class GAdSdk {

    /**
     * Default unit ids, used when the config supplies no id list.
     */
    public static String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String ADMOB_REWARD = "YOUR_ADMOB_REWARD_UNIT_ID";
    public static String ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";

    /**
     * Replaced on every loadInterstitial call. Callbacks read this field, not a local, so a
     * callback from an earlier request acts on the newest ad.
     */
    private static InterstitialAd mInterstitialAd;
    public static AdSdk.onRewardListener mListener;

    /**
     * @param activity
     * @param id
     * @param firstTry true 第一次枪，false 第二次枪，第二次枪失败的话就不在加载了
     */

    public static void loadInterstitial(Activity activity, String id, final boolean firstTry) {

        // An empty id returns before any ad object is built, so the retry path also stops here.
        if (TextUtils.isEmpty(id)) {

            return;

        }

        mInterstitialAd = new InterstitialAd(activity);

        mInterstitialAd.setAdUnitId(id);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Shows only if the ad is still loaded and the activity is alive; otherwise the
                // loaded ad is left unshown.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && activity != null && !activity.isFinishing()) {

                    mInterstitialAd.show();

                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // 失败才走补枪的逻辑

                if (firstTry) {

                    // One retry with the same id; passing false stops further retries.
                    loadInterstitial(activity, id, false);

                }

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                String name = activity.getClass().getSimpleName();

                // Records the display time under the key AdSdk.canShow reads, which starts the
                // interval.
                PreferenceUtils.setPrefLong(activity, name + "_" + AdSdk.ADMOB_INTERSTITIAL, System.currentTimeMillis());


            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                // Counts toward the gds daily cap checked by AdSdk.showInterstitial.
                AdSdk.addClickTimes(activity, "gb", AdSdk.ADMOB_INTERSTITIAL);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }


        });

    }

    /**
     * Shared across calls; each loadRewardAd replaces it.
     */
    public static RewardedAd rewardedAd;

    /**
     * With autoShow true, a successful load shows the ad at once, using the listener last stored
     * by showRewardAd.
     */
    private static void loadRewardAd(final Activity activity, final String id, final boolean autoShow) {

        rewardedAd = new RewardedAd(activity,
                id);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {

            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.

                if (autoShow) {

                    // Passes false, so if the ad is no longer loaded this only reloads rather than
                    // looping.
                    showRewardAd(activity, id, mListener, false);

                }


            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.


            }
        };


        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

    }

    public static void showBanner(final Context context, final ViewGroup container, final boolean firstTry) {

        AdRequest adRequest = new AdRequest.Builder().build();

        // Built with the application context rather than the activity.
        AdView adView = new AdView(context.getApplicationContext());

        // A random id from the config's gbIds list, or ADMOB_BANNER when that list is null or
        // empty.
        String id = AdSdk.getAdIds(AdSdk.getParams(context).gbIds, ADMOB_BANNER);

        adView.setAdUnitId(id);

        adView.setAdSize(AdSize.SMART_BANNER); // 注意  SMART_BANNER与AdSize.BANNER的区别

        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                container.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // When firstTry is true, it falls back once to an fb banner, passing false so it
                // never returns here.
                if (firstTry) {

                    // Falls back once to an fb banner, passing false so that banner never comes
                    // back here.
                    FBAdSdk.showBanner(context, container, false);

                }


            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                // Banner clicks are counted when the ad opens, feeding the gds cap in
                // AdSdk.showBanner.
                AdSdk.addClickTimes(context, "gb", AdSdk.ADMOB_BANNER);

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

            }
        });

        adView.loadAd(adRequest);

        container.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));


    }

    public static void showRewardAd(final Activity activity, final String id, AdSdk.onRewardListener mListener, boolean autoShow) {

        // Stored statically because the callbacks of an ad loaded later read GAdSdk.mListener, so
        // the latest caller's listener receives the reward.
        GAdSdk.mListener = mListener;

        // A loaded ad is shown immediately; otherwise a load starts and autoShow decides whether
        // it is shown on arrival.
        if (rewardedAd != null && rewardedAd.isLoaded()) {

            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.

                    loadRewardAd(activity, id, false);


                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // User earned reward.


                    GAdSdk.mListener.onRewardCommplete("gb");
                    // Logged after the listener, once per earned reward.
                    AdSdk.addEvent(activity, "GB_REWARD_COMPLETE");

                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to displays.
                }
            };

            rewardedAd.show(activity, adCallback);

        } else {

            loadRewardAd(activity, id, autoShow);

        }


    }
}
