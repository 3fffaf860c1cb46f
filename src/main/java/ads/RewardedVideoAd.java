/*
 * Rewarded video wrapper that owns one AdControl, built with the placement id, a translating
 * AdCallback and the flag true, and relays control events to an optional RewardedVideoAdListener.
 * load and show delegate to the control, and show is gated on isReady. The reward is tied to the
 * end of playback: onPlayEnd fires onRewardedVideoAdPlayEnd and then onReward. Skipped, paused,
 * resumed, prepared, progress and status events are ignored. The listener is looked up on each
 * event, so it can be set or swapped at any time.
 */
package ads;

import sdk.ad.control.AdControl;

import android.app.Activity;
import android.content.Context;

import common.AdCallback;
import common.Logger;

/**
 * 激励广告
 */
public class RewardedVideoAd {
    /**
     * Final and set in the constructor; it backs isReady, load, show and getEcpm.
     */
    private final AdControl control;
    /**
     * Null until setAdListener is called; each relay checks it, so with no listener the events are
     * only logged.
     */
    private RewardedVideoAdListener listener;

    /**
     * 构造函数，其中参数 context，用于初始化广告 context。
     *
     * @param context     Context。
     * @param placementId String。
     */
    public RewardedVideoAd(Context context, String placementId) {
        // The callback is created before control is assigned, so callbacks fired during AdControl
        // construction would see a null control; the callback's null checks guard the log lines.
        this.control = new AdControl(context, placementId, createCallback(), true);
    }

    /**
     * 广告控制对象
     *
     * @return AdControl
     */
    public static AdControl getControl(RewardedVideoAd ad) {
        // Lets the anonymous callback read the control at event time.
        return ad.control;
    }

    /**
     * 激励广告回调
     *
     * @return RewardedVideoAdListener
     */
    public static RewardedVideoAdListener getListener(RewardedVideoAd ad) {
        // Returns the current listener, which may be null.
        return ad.listener;
    }

    private AdCallback createCallback() {
        // Each relaying method first logs with the control's placement id, then calls the listener
        // if one is set.
        return new AdCallback() {
            /**
             * 视频播放失败
             */
            @Override
            public void onPlayFailed(int code, String errorMessage) {
                if (getControl(RewardedVideoAd.this) != null) {
                    Logger.log("rewardVideo play failure, id = " + getControl(RewardedVideoAd.this).placementId +
                            ", error = " + errorMessage);
                }
                if (getListener(RewardedVideoAd.this) != null) {
                    // Playback failures from the control and show failures raised by this class
                    // both arrive at onRewardedVideoAdPlayFailed.
                    getListener(RewardedVideoAd.this).onRewardedVideoAdPlayFailed(new AdError(code, errorMessage));
                }
            }

            /**
             * 视频准备播放
             */
            @Override
            public void onPrepared() {

            }

            /**
             * 广告已展示
             */
            @Override
            public void onShow() {
                if (getControl(RewardedVideoAd.this) != null) {
                    Logger.log("rewardVideo show, id = " + getControl(RewardedVideoAd.this).placementId);
                }
                if (getListener(RewardedVideoAd.this) != null) {
                    // The control's onShow, not onPlayStart, drives onRewardedVideoAdPlayStart;
                    // onPlayStart below does nothing.
                    getListener(RewardedVideoAd.this).onRewardedVideoAdPlayStart();
                }
            }

            /**
             * 播放进度
             *
             * @param progress 进度
             */
            @Override
            public void onProgress(int progress) {
            }

            /**
             * 广告关闭
             */
            @Override
            public void onClose() {
                if (getControl(RewardedVideoAd.this) != null) {
                    Logger.log("rewardVideo close, id = " + getControl(RewardedVideoAd.this).placementId);
                }
                if (getListener(RewardedVideoAd.this) != null) {
                    getListener(RewardedVideoAd.this).onRewardedVideoAdClosed();
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onClick() {
                if (getControl(RewardedVideoAd.this) != null) {
                    Logger.log("rewardVideo click, id = " + getControl(RewardedVideoAd.this).placementId);
                }
                if (getListener(RewardedVideoAd.this) != null) {
                    getListener(RewardedVideoAd.this).onRewardedVideoAdPlayClicked();
                }
            }

            /**
             * 视频播放开始
             */
            @Override
            public void onPlayStart() {

            }

            /**
             * 视频播放结束
             */
            @Override
            public void onPlayEnd() {
                if (getControl(RewardedVideoAd.this) != null) {
                    Logger.log("rewardVideo play end, id = " + getControl(RewardedVideoAd.this).placementId);
                }
                if (getListener(RewardedVideoAd.this) != null) {
                    // Play end is reported before the reward, always in that order and only when a
                    // listener is set. Nothing is kept for a listener attached later, so a play
                    // end with no listener grants no reward to anyone.
                    getListener(RewardedVideoAd.this).onRewardedVideoAdPlayEnd();
                    getListener(RewardedVideoAd.this).onReward();
                }
            }

            /**
             * 视频粗粒度播放状态
             */
            @Override
            public void onStatus(int status) {
            }

            /**
             * 视频跳过
             */
            @Override
            public void onSkipped() {
            }

            /**
             * 广告错误
             *
             * @param errorCode    错误code
             * @param errorMessage 错误信息
             */
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getControl(RewardedVideoAd.this) != null) {
                    Logger.log("rewardVideo error, id = " + getControl(RewardedVideoAd.this).placementId +
                            ", error = " + errorMessage);
                }
                if (getListener(RewardedVideoAd.this) != null) {
                    // Every control error goes to onRewardedVideoAdFailed, the load-failure
                    // callback, with the code and message unchanged.
                    getListener(RewardedVideoAd.this).onRewardedVideoAdFailed(new AdError(errorCode, errorMessage));
                }
            }

            /**
             * 广告已加载
             */
            @Override
            public void onLoaded(String placementId) {
                if (getControl(RewardedVideoAd.this) != null) {
                    Logger.log("rewardVideo loaded, id = " + getControl(RewardedVideoAd.this).placementId);
                }
                if (getListener(RewardedVideoAd.this) != null) {
                    // The placement id passed in is not forwarded; the log uses the control's own
                    // id.
                    getListener(RewardedVideoAd.this).onRewardedVideoAdLoaded();
                }
            }

            /**
             * 视频暂停播放
             */
            @Override
            public void onPaused() {
            }

            /**
             * 视频恢复播放
             */
            @Override
            public void onResumed() {
            }
        };
    }

    /**
     * 是否准备好。
     *
     * @return boolean
     */
    public boolean isReady() {
        // Same readiness test that show applies before displaying.
        return control != null && control.isReady();
    }

    public void load() {
        if (control != null) {
            Logger.log("rewardVideo loading, id = " + control.placementId);
            // Each call is passed to the control with no readiness or cache check here.
            control.load();
        } else if (listener != null) {
            // Code 1010 marks this class's own failures; the messages tell them apart.
            listener.onRewardedVideoAdFailed(new AdError(1010, "control is null"));
        }
    }

    public void show(Activity activity) {
        if (control != null) {
            // Showing an unready ad yields onRewardedVideoAdPlayFailed with 1010 and "ad is not
            // ready"; nothing is displayed and no load is started.
            if (control.isReady()) {
                Logger.log("rewardVideo showing, id = " + control.placementId);
                control.show(activity);
            } else if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(new AdError(1010, "ad is not ready"));
            }
        } else if (listener != null) {
            // A missing control is also reported through the play-failure callback, unlike load,
            // which uses the load-failure callback.
            listener.onRewardedVideoAdPlayFailed(new AdError(1010, "control is null"));
        }
    }

    public void destroy() {

    }

    /**
     * 获取精准展示价格 (ECPM)
     * <p>
     *
     * @return double
     */
    public double getEcpm() {
        // 0 until control.adInfo has been set.
        return control != null && control.adInfo != null ? control.adInfo.ecpm : 0;
    }

    /**
     * 设置广告加载监听
     *
     * @param listener 监听
     */
    public void setAdListener(RewardedVideoAdListener listener) {
        // Replaceable at any time; the callback reads it anew on each event.
        this.listener = listener;
    }
}
