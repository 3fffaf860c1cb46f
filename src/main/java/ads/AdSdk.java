package ads;

import android.content.Context;

import common.AdSdkImpl;

/**
 * 广告sdk
 */
public abstract class AdSdk {
    /**
     * 获取AdSdk实例对象
     *
     * @return AdSdk
     */
    public static AdSdk getInstance() {
        // Returns whatever AdSdkImpl.get() returns. BannerAdView reads the init flag, appId,
        // channel and personalized from that same object, so init must run before a banner loads.
        return AdSdkImpl.get();
    }
    /**
     * 初始化
     * @param context 上下文
     * @param appId 应用id
     */
    public abstract void init(Context context, String appId);
    /**
     * 设置渠道
     *
     * @param channel 渠道名称
     */
    public abstract void setChannel(String channel);

    /**
     * 设置调试模式
     *
     * @param debug 是否开启调试 false 关闭调试模式 true 开启调试模式
     * */
    public abstract void setDebugMode(boolean debug);
    /**
     * 个性化推荐
     * @param personalized true 个性化推荐 false 非个性化推荐
     */
    public abstract void setPersonalized(boolean personalized);
    /**
     * 获取sdk版本信息
     * @return String
     */
    public abstract String getVersion();

}
