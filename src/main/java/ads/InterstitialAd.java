/*
 * Interstitial ad wrapper that owns one AdControl, built with the placement id and an AdCallback,
 * and forwards that callback's events to an optional InterstitialAdListener. load and show
 * delegate to the control, and show proceeds only when the control reports ready. The listener is
 * read on every event rather than captured, so setAdListener can be called before or after load
 * and later events go to whichever listener is current. Prepared, progress, status, skipped, pause
 * and resume events are received but not forwarded.
 */
package ads;

import sdk.ad.control.AdControl;

import android.app.Activity;
import android.content.Context;

import common.AdCallback;
import common.Logger;

/**
 * 插屏广告
 */
public class InterstitialAd {
    /**
     * Assigned once in the constructor; its adInfo supplies getEcpm.
     */
    private final AdControl control;
    /**
     * Optional; every forwarding path checks it for null, so with no listener the events are only
     * logged.
     */
    private InterstitialAdListener listener;

    /**
     * 构造函数，其中参数 context，用于初始化广告 context。
     *
     * @param context     Context。
     * @param placementId String。
     */
    public InterstitialAd(Context context, String placementId) {
        // createCallback runs before the field is assigned, so a callback fired inside the
        // AdControl constructor would find control still null; the callback's null checks cover
        // that. The last argument is false here and true in RewardedVideoAd.
        this.control = new AdControl(context, placementId, createCallback(), false);
    }

    /**
     * 获取广告控制对象
     *
     * @return AdControl
     */
    public static AdControl getControl(InterstitialAd ad) {
        // Static accessor that lets the anonymous callback read the control at event time.
        return ad.control;
    }

    /**
     * 获取场景广告监听
     *
     * @return InterstitialAdListener
     */
    public static InterstitialAdListener getListener(InterstitialAd ad) {
        // Returns the listener current at call time, which may be null.
        return ad.listener;
    }

    /**
     * 创建广告回调实例对象
     *
     * @return AdCallback
     */
    private AdCallback createCallback() {
        // Anonymous callback bound to InterstitialAd.this. Each forwarding method logs with the
        // placement id when the control exists, then notifies the listener if one is set.
        return new AdCallback() {
            /**
             * 视频播放失败
             */
            @Override
            public void onPlayFailed(int code, String errorMessage) {
                if (getControl(InterstitialAd.this) != null) {
                    Logger.log("ins play failed, id = " + getControl(InterstitialAd.this).placementId + ", error = " + errorMessage);
                }
                if (getListener(InterstitialAd.this) != null) {
                    // A playback failure is reported as a video error, with the code and message
                    // carried through AdError unchanged.
                    getListener(InterstitialAd.this).onInterstitialAdVideoError(new AdError(code, errorMessage));
                }
            }

            /**
             * 视频准备播放
             */
            @Override
            public void onPrepared() {
            }

            /**
             * 广告已显示
             */
            @Override
            public void onShow() {
                if (getControl(InterstitialAd.this) != null) {
                    Logger.log("ins show, id = " + getControl(InterstitialAd.this).placementId);
                }
                if (getListener(InterstitialAd.this) != null) {
                    getListener(InterstitialAd.this).onInterstitialAdShow();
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
                if (getControl(InterstitialAd.this) != null) {
                    Logger.log("ins close, id = " + getControl(InterstitialAd.this).placementId);
                }
                if (getListener(InterstitialAd.this) != null) {
                    getListener(InterstitialAd.this).onInterstitialAdClose();
                }
            }

            /**
             * 广告点击
             */
            @Override
            public void onClick() {
                if (getControl(InterstitialAd.this) != null) {
                    Logger.log("ins click, id = " + getControl(InterstitialAd.this).placementId);
                }
                if (getListener(InterstitialAd.this) != null) {
                    getListener(InterstitialAd.this).onInterstitialAdClicked();
                }
            }

            /**
             * 视频播放开始
             */
            @Override
            public void onPlayStart() {
                // Unlike the other forwarded events, play start is not logged.
                if (getListener(InterstitialAd.this) != null) {
                    getListener(InterstitialAd.this).onInterstitialAdVideoStart();
                }
            }

            /**
             * 视频播放结束
             */
            @Override
            public void onPlayEnd() {
                if (getControl(InterstitialAd.this) != null) {
                    Logger.log("ins play end, id = " + getControl(InterstitialAd.this).placementId);
                }
                if (getListener(InterstitialAd.this) != null) {
                    getListener(InterstitialAd.this).onInterstitialAdVideoEnd();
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
                if (getControl(InterstitialAd.this) != null) {
                    Logger.log("ins error, id = " + getControl(InterstitialAd.this).placementId);
                }
                if (getListener(InterstitialAd.this) != null) {
                    // Every onError is forwarded as onInterstitialAdLoadFail, whenever the control
                    // raises it.
                    getListener(InterstitialAd.this).onInterstitialAdLoadFail(new AdError(errorCode, errorMessage));
                }
            }

            /**
             * 广告已加载
             */
            @Override
            public void onLoaded(String placementId) {
                if (getControl(InterstitialAd.this) != null) {
                    Logger.log("ins loaded, id = " + getControl(InterstitialAd.this).placementId);
                }
                if (getListener(InterstitialAd.this) != null) {
                    // The placementId argument is not forwarded, because the listener's loaded
                    // callback takes no arguments; the log uses the control's own id.
                    getListener(InterstitialAd.this).onInterstitialAdLoaded();
                }
            }

            @Override
            public void onPaused() {
            }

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
        // False when the control is missing or reports not ready; show uses the same readiness
        // check.
        return control != null && control.isReady();
    }

    public void load() {
        if (control != null) {
            Logger.log("ins loading, id = " + control.placementId);
            // No readiness or cache check happens here; each call is passed straight to the
            // control.
            control.load();
        } else if (listener != null) {
            // Code 1010 marks every failure this class raises itself; the messages tell them
            // apart.
            listener.onInterstitialAdLoadFail(new AdError(1010, "control is null"));
        }
    }

    public void show(Activity activity) {
        if (control != null) {
            // Showing before the control is ready goes to onInterstitialAdLoadFail with 1010, not
            // to the video error callback, and nothing is displayed.
            if (control.isReady()) {
                Logger.log("ins showing, id = " + control.placementId);
                control.show(activity);
            } else if (listener != null) {
                listener.onInterstitialAdLoadFail(new AdError(1010, "ad is not ready"));
            }
        } else if (listener != null) {
            // With no control, the same code goes to onInterstitialAdVideoError instead.
            listener.onInterstitialAdVideoError(new AdError(1010, "control is null"));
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
    public void setAdListener(InterstitialAdListener listener) {
        // Can be replaced at any time; the callback picks up the new listener on its next event.
        this.listener = listener;
    }
}
