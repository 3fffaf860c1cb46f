package ads;

/**
 * 激励广告回调
 */
public interface RewardedVideoAdListener {

    /**
     * 广告加载成功
     */
    void onRewardedVideoAdLoaded();

    /**
     * 广告加载失败
     *
     * @param error 错误信息
     */
    void onRewardedVideoAdFailed(AdError error);

    /**
     * 广告被点击
     */
    void onRewardedVideoAdPlayClicked();

    /**
     * 广告开始播放
     */
    void onRewardedVideoAdPlayStart();

    /**
     * 广告播放结束
     */
    void onRewardedVideoAdPlayEnd();

    /**
     * 获得奖励
     */
    void onReward();

    /**
     * 广告播放失败
     *
     * @param error 错误信息
     */
    void onRewardedVideoAdPlayFailed(AdError error);

    /**
     * 广告关闭
     */
    void onRewardedVideoAdClosed();
}
