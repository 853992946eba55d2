/*
 * Holds the ad settings parsed by AdSdk.getParams; the initial values apply whenever the stored
 * config is absent or lacks a key.
 */
package org.cocos2dx.javascript.third.adv;

import java.util.List;

public class ConfigParams {

    /**
     * 设置是否接入banner\inter广告系统
     * <p>
     * 0 - 关闭
     * 1 - 打开
     */
    public int banner = 1;

    /**
     * Interstitials are off by default and are enabled only by the value 1.
     */
    public int inter = 0;

    /**
     * banner\inter\reward
     * <p>
     * 枪fb的概率，10 为满值，0 为最低值
     */
    public int bannerp = 0;

    public int interp = 0;

    public int rewardp = 0;

    /**
     * gb\fb当天点击次数达到该值后，停止枪该渠道
     */
    public int fbs = 3;

    public int gds = 3;

    /**
     * 奖励视频最大点击次数
     */
    public int maxRewards = 5;

    /**
     * Seconds that must pass between interstitials for the same Activity class.
     */
    public int interval = 300;

    /*以下参数用于填写广告id*/

    public List<String> fbIds;

    public List<String> fiIds;

    public List<String> frIds;

    public List<String> gbIds;

    public List<String> giIds;

    public List<String> grIds;

}
