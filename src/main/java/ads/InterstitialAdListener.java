package ads;

/**
 * 场景广告监听
 */
public interface InterstitialAdListener {

    /**
     * 广告加载成功
     */
    void onInterstitialAdLoaded();

    /**
     * 广告加载失败
     *
     * @param error 错误信息
     */
    void onInterstitialAdLoadFail(AdError error);

    /**
     * 广告已展示
     */
    void onInterstitialAdShow();

    /**
     * 广告被点击
     */
    void onInterstitialAdClicked();

    /**
     * 广告关闭
     */
    void onInterstitialAdClose();

    /**
     * 视频开始播放
     */
    void onInterstitialAdVideoStart();

    /**
     * 视频播放结束
     */
    void onInterstitialAdVideoEnd();

    /**
     * 视频播放错误
     *
     * @param error error
     */
    void onInterstitialAdVideoError(AdError error);
}
