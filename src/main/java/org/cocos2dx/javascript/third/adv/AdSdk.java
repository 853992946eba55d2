/*
 * Chooses which ad network serves each banner, interstitial and rewarded request, using a JSON
 * config stored in preferences and per-day click counters. getParams parses the config on every
 * call. showBanner and showInterstitial drop a network once its daily click count reaches its cap
 * (fbs or gds). While both are under cap they pick at random and hand off to FBAdSdk or GAdSdk.
 * Those classes call back into addClickTimes on clicks and write the last-display timestamps that
 * canShow reads.
 */
package org.cocos2dx.javascript.third.adv;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.facebook.appevents.AppEventsLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSdk {

    /**
     * Type codes used in preference keys and event names for both networks; fb and gb clicks of
     * the same type are still counted apart because the network id is also part of the key.
     */
    public static final int ADMOB_INTERSTITIAL = 4;
    public static final int ADMOB_REWARD       = 5;
    public static final int ADMOB_BANNER       = 6;

    /**
     * 点击广告次数
     *
     * @param context
     * @param id      fb or gb
     * @param type    广告类型
     */
    public static void addClickTimes(Context context, String id, int type) {

        // The key changes with the local calendar day, so counts start at zero each day without
        // any clearing. The format must match getClickTimes exactly, or the caps would read a
        // different key.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String dateString = sdf.format(new Date());

        String key = dateString + "_" + id + "_" + type; // 日期_平台_类型

        int currentTimes = PreferenceUtils.getPrefInt(context, key, 0);

        PreferenceUtils.setPrefInt(context, key, ++currentTimes); // 存储点击次数

        // The event name carries the count before this click, so the first banner click of a day
        // on fb logs "<day>_fb_6_0" and the second logs "<day>_fb_6_1".
        addEvent(context, key + "_" + (currentTimes - 1)); // 统计0 1 2 3 4 5等
    }

    public static void addEvent(Context context, String event) {

        AppEventsLogger logger = AppEventsLogger.newLogger(context);

        logger.logEvent(event);
    }


    /**
     * True when more than interval seconds have passed since an interstitial last displayed for
     * this Activity class. The timestamp key is "<simple class name>_<flag>" and is written by the
     * networks' display callbacks. With nothing stored, lastTime is 0, so the first call passes.
     * With the default interval of 300, the gap must exceed 300000 ms.
     */
    private static boolean canShow(Activity activity, int flag) {

        String name = activity.getClass().getSimpleName();

        long currentTime = System.currentTimeMillis();

        int interval = getParams(activity).interval;

        long lastTime = PreferenceUtils.getPrefLong(activity, name + "_" + flag, 0);

        if (currentTime - lastTime > interval * 1000) { // 超过N秒

            return true;

        }

        return false;

    }

    /**
     * Returns a uniformly random entry so several ids share traffic; a null or empty list falls
     * back to defId.
     */
    public static String getAdIds(List<String> list, String defId) {

        if (list != null && list.size() > 0) {

            int length = list.size();

            Random random = new Random();

            int index = random.nextInt(length);

            return list.get(index);

        }

        return defId;
    }

    /**
     * 点击广告次数 对外暴露
     *
     * @param context
     * @param id      fb or gb
     * @param type    广告类型
     */
    public static int getClickTimes(Context context, String id, int type) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String dateString = sdf.format(new Date());

        String key = dateString + "_" + id + "_" + type; // 日期_平台_类型

        return PreferenceUtils.getPrefInt(context, key, 0);
    }

    /**
     * A missing or non-array key throws JSONException, which is caught here, so a missing key
     * gives an empty list rather than null.
     */
    private static List<String> getIds(JSONObject json, String key) {

        List<String> list = new ArrayList<>();

        try {

            JSONArray jArray = json.getJSONArray(key);

            for (int i = 0; i < jArray.length(); i++) {

                list.add(jArray.getString(i));

            }

        } catch (JSONException e) {

            e.printStackTrace();

        }

        return list;

    }

    /**
     * Parses the config afresh on every call. Fields are assigned in order. If the stored string
     * is absent or not JSON, every field keeps its ConfigParams default. If one key is missing,
     * that field and all later ones keep their defaults while earlier ones hold parsed values. The
     * id lists then stay null, which getAdIds treats as empty.
     */
    public static ConfigParams getParams(Context context) {

        String config = PreferenceUtils.getPrefString(context, PreferenceUtils.CONFIG, "");

        ConfigParams configParams = new ConfigParams();

        try {

            JSONObject jsonObject = new JSONObject(config);

            configParams.banner = jsonObject.getInt("banner");
            configParams.inter = jsonObject.getInt("inter");
            configParams.bannerp = jsonObject.getInt("bannerp");
            configParams.interp = jsonObject.getInt("interp");
            configParams.rewardp = jsonObject.getInt("rewardp");
            configParams.fbs = jsonObject.getInt("fbs");
            configParams.gds = jsonObject.getInt("gds");
            configParams.maxRewards = jsonObject.getInt("maxRewards");
            configParams.interval = jsonObject.getInt("interval");

            configParams.fbIds = getIds(jsonObject, "fbIds");
            configParams.fiIds = getIds(jsonObject, "fiIds");
            configParams.frIds = getIds(jsonObject, "frIds");

            configParams.gbIds = getIds(jsonObject, "gbIds");
            configParams.giIds = getIds(jsonObject, "giIds");
            configParams.grIds = getIds(jsonObject, "grIds");

        } catch (Exception e) {

        }

        return configParams;

    }

    public static void showBanner(Activity activity, ViewGroup container) {

        ConfigParams configParams = getParams(activity);

        // Any value other than 0 enables banners, unlike inter, which must be exactly 1.
        if (configParams.banner == 0) { // 关闭banner

            return;

        }

        int fbClickTimes = getClickTimes(activity, "fb", ADMOB_BANNER);

        int gbClickTimes = getClickTimes(activity, "gb", ADMOB_BANNER);

        int fbs = configParams.fbs;

        int gds = configParams.gds;

        // Both networks have reached their daily cap, so no banner is requested.
        if (fbClickTimes >= fbs && gbClickTimes >= gds) {

            return;

        }

        if (fbClickTimes < fbs && gbClickTimes < gds) {

            int bannerp = configParams.bannerp;

            // random is 0..9, so bannerp is the chance in tenths of picking fb. bannerp 3 sends
            // values 0, 1 and 2 to fb (30%); 0 always picks gb and 10 always picks fb. firstTry
            // true lets a failed load fall back once to the other network.
            int random = (int) (Math.random() * 10);

            if (random < bannerp) { // 枪fb

                FBAdSdk.showBanner(activity, container, true);

            } else {

                GAdSdk.showBanner(activity, container, true);

            }

        } else {

            // Exactly one network is under cap here. It gets the request with firstTry false, so a
            // failed load does not switch to the capped one.
            if (fbClickTimes >= fbs) { // 枪gb

                GAdSdk.showBanner(activity, container, false);

            } else { // 枪fb

                FBAdSdk.showBanner(activity, container, false);

            }

        }


    }

    public static void showInterstitial(Activity activity, String gbId, String fbId) {

        ConfigParams configParams = getParams(activity);

        if (configParams.inter != 1) { // 关闭

            return;

        }

        // The interval check runs before the cap checks. The timestamp it compares against is
        // written by the networks' display callbacks.
        if (!canShow(activity, ADMOB_INTERSTITIAL)) {

            return;

        }

        int fbClickTimes = getClickTimes(activity, "fb", ADMOB_INTERSTITIAL);

        int gbClickTimes = getClickTimes(activity, "gb", ADMOB_INTERSTITIAL);

        int fbs = configParams.fbs;

        int gds = configParams.gds;

        if (fbClickTimes >= fbs && gbClickTimes >= gds) {

            return;

        }

        if (fbClickTimes < fbs && gbClickTimes < gds) {

            int interp = configParams.interp;

            // Same tenths rule as showBanner, using interp. Here firstTry true gives one retry on
            // the same network and id rather than a switch to the other network.
            int random = (int) (Math.random() * 10);

            if (random < interp) { // 枪fb

                FBAdSdk.showInterstitial(activity, fbId, true);

            } else {

                GAdSdk.loadInterstitial(activity, gbId, true);

            }

        } else { // 只枪一家

            if (fbClickTimes >= fbs) { // 枪gb

                GAdSdk.loadInterstitial(activity, gbId, false);

            } else { // 枪fb

                FBAdSdk.showInterstitial(activity, fbId, false);

            }

        }


    }

    /**
     * Called with "fb" or "gb" when the user completes a rewarded ad on that network.
     */
    public interface onRewardListener {

        void onRewardCommplete(String type);

    }

    /**
     * Rewarded ads ignore the click caps, maxRewards and the interval; the network is picked only
     * by rewardp in tenths (0 always gb, 10 always fb). isShow is passed on as autoShow, which
     * decides whether an ad not yet loaded is shown as soon as it finishes loading.
     */
    public static void showRaward(Activity activity, String gbId, String fbId, onRewardListener mListener, boolean isShow) {

        // 按照REWARDP配置枪fb还是gb

        int rewardp = getParams(activity).rewardp;

        int random = (int) (Math.random() * 10);

        if (random < rewardp) {

            FBAdSdk.showRewardAd(activity, fbId, mListener, isShow);

        } else {

            GAdSdk.showRewardAd(activity, gbId, mListener, isShow);


        }

    }


}
