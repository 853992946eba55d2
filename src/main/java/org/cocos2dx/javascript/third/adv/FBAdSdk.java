package org.cocos2dx.javascript.third.adv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Audience Network helpers. Static fields hold a single interstitial and a single rewarded ad, so
 * each new request replaces the previous reference.
 */
public class FBAdSdk {

    public static String FACEBOOK_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FACEBOOK_INTERSTITIAL = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FACEBOOK_REWARD = "YOUR_FB_REWARD_PLACEMENT_ID";

    public static AdSdk.onRewardListener mListener;

    public static void showBanner(Context context, ViewGroup container, final boolean firstTry) {

        // An empty or missing fbIds falls back to FACEBOOK_BANNER.
        String id = AdSdk.getAdIds(AdSdk.getParams(context).fbIds, FACEBOOK_BANNER);

        if (TextUtils.isEmpty(id)) {

            return;

        }

        AdView adView = new AdView(context, id,
                AdSize.BANNER_HEIGHT_50);

        // When firstTry is true, a failed load switches once to an AdMob banner. That call passes
        // false, so it never bounces back.
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {

                // Based on the AdError, you can determine which ad failed to load

                if (firstTry) { // 枪gb

                    GAdSdk.showBanner(context, container, false);

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad is loaded, display it

                container.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {

                // Counts toward the fb daily banner cap checked in AdSdk.showBanner.
                AdSdk.addClickTimes(context, "fb", AdSdk.ADMOB_BANNER);

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        container.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Request an ad
        adView.loadAd();


    }

    /**
     * @param activity
     * @param id
     * @param firstTry true 第一次枪，false 第二次枪，第二次枪失败的话就不在加载了
     */

    public static void showInterstitial(Activity activity, String id, boolean firstTry) {

        if (TextUtils.isEmpty(id)) {

            return;

        }

        // Releases and replaces the static reference. A listener from an earlier call reads this
        // field and so sees the newest ad.
        if (interstitialAd != null) {

            interstitialAd.destroy();

        }

        interstitialAd = new InterstitialAd(activity, id);

        interstitialAd.setAdListener(new FBAdListener(activity.getApplicationContext()) {

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);

                // One retry on the same placement, with firstTry false so it stops there.
                if (firstTry) {

                    showInterstitial(activity, id, false);

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);

                // Shown as soon as it loads, but skipped if the activity is finishing.
                if (interstitialAd != null && interstitialAd.isAdLoaded() && activity != null && !activity.isFinishing()) {

                    interstitialAd.show();

                }

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);

                String name = activity.getClass().getSimpleName();

                // Records the display time used by AdSdk.canShow, keyed by activity class name and
                // type.
                PreferenceUtils.setPrefLong(activity, name + "_" + AdSdk.ADMOB_INTERSTITIAL, System.currentTimeMillis());

            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);

                // The ad is destroyed on click, before the click is counted toward the fb
                // interstitial cap.
                interstitialAd.destroy();

                AdSdk.addClickTimes(activity, "fb", AdSdk.ADMOB_INTERSTITIAL);

            }
        });

        interstitialAd.loadAd();


    }

    private static InterstitialAd interstitialAd;

    public static class FBAdListener implements InterstitialAdListener {

        public FBAdListener(Context context) {

        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
            // Interstitial ad displayed callback

        }

        @Override

        public void onInterstitialDismissed(Ad ad) {

            // Interstitial dismissed callback

        }

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback

        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback

        }

    }

    private static RewardedVideoAd rewardedVideoAd;

    /**
     * Releases the previous rewarded ad before a new one is created.
     */
    private static void destroyRewardAd() {

        if (rewardedVideoAd != null) {

            rewardedVideoAd.destroy();

            rewardedVideoAd = null;

        }

    }

    public static void loadRewardAd(final Activity activity, final String id, final boolean autoShow) {

        destroyRewardAd();

        rewardedVideoAd = new RewardedVideoAd(activity,
                id);

        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Passing false means that if the ad is not ready by then, the reload it triggers
                // will not auto-show.
                if (autoShow) {

                    showRewardAd(activity, id, mListener, false);

                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression - the event will fire when the
                // video starts playing

            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                // You can use this event to initialize your reward

                mListener.onRewardCommplete("fb");
                // The reward goes to the listener stored by the most recent showRewardAd call.
                AdSdk.addEvent(activity, "FB_REWARD_COMPLETE");


            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed - this can occur during the video
                // by closing the app, or closing the end card.

                loadRewardAd(activity, id, false);

            }
        };

        // After close, the next ad is preloaded without showing, so the next showRewardAd can play
        // at once.
        rewardedVideoAd.setAdListener(rewardedVideoAdListener);

        rewardedVideoAd.loadAd();

    }

    /**
     * Plays a loaded, unexpired ad. Otherwise it starts a load, and autoShow decides whether the
     * ad plays when it arrives. The listener is stored first so any callback reports to this
     * caller.
     */
    public static void showRewardAd(Activity activity, String id, AdSdk.onRewardListener mListener, boolean autoShow) {

        FBAdSdk.mListener = mListener;

        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated()) {

            rewardedVideoAd.show();

        } else {

            loadRewardAd(activity, id, autoShow);

        }

    }


}
