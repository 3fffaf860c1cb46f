/*
 * Banner ad view that builds a load request from SDK-wide settings plus its own placement id, then
 * hands it to AdManager to execute. A lazily created BannerControl holds the placement id, the
 * listener and the cached AdInfo, and it receives the task's result as its callback. Either setter
 * creates that control, so one of them must run before loadAd. Without a control, loadAd does
 * nothing and reports nothing. loadAd also relies on AdSdk init having set the shared initialized
 * flag and appId.
 */
package ads;

import sdk.ad.control.AdLoadTask;
import sdk.ad.control.AdRequest;
import sdk.ad.control.BannerControl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.AdInfo;
import common.AdManager;
import common.AdSdkImpl;
import common.AdViewBase;
import common.Logger;
import k.s.BuildConfig;

/**
 * Banner广告view
 */
public final class BannerAdView extends AdViewBase {

    /**
     * Null until setPlacementId or setBannerAdListener is called; both setters share it, so the
     * listener and the id end up on one control.
     */
    private BannerControl control;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public BannerAdView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 默认样式
     */
    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd() {
        if (control != null) {
            Logger.log("banner loading, id = " + control.placementId);
            // Checked first, so an uninitialized SDK reports 1004 even when a cached ad exists.
            if (!AdSdkImpl.get().initialized) {
                control.notifyLoadFail(1004, "sdk is not initialized");
                return;
            }
            AdInfo adInfo = control.adInfo;
            // 已有未过期的广告时直接回调加载成功
            if (adInfo != null && !adInfo.expired) {
                BannerAdListener listener = control.listener;
                if (listener != null) {
                    listener.onBannerAdLoaded(control.placementId);
                }
                return;
            }
            // Empty appId and empty placement id both use code 1003 and differ only by message.
            if (TextUtils.isEmpty(AdSdkImpl.get().appId)) {
                control.notifyLoadFail(1003, "appId is empty");
                return;
            }
            if (TextUtils.isEmpty(control.placementId)) {
                control.notifyLoadFail(1003, "placementId is empty");
                return;
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.appId = AdSdkImpl.get().appId;
            builder.channel = AdSdkImpl.get().channel;
            builder.placementId = control.placementId;
            builder.versionCode = BuildConfig.NM_SDK_VERSION_CODE;
            builder.sdkVersion = BuildConfig.NM_SDK_VERSION_NAME;
            builder.personalized = AdSdkImpl.get().personalized;
            builder.adType = 2;
            AdLoadTask task = new AdLoadTask(control.context, new AdRequest(builder));
            // The BannerControl is set as the task's callback, so the load outcome goes to it
            // rather than to this view.
            task.callback = control;
            AdManager.execute(task);
        }
    }

    /**
     * 获取千次展示价格
     *
     * @return double
     */
    @Override
    public double getEcpm() {
        // Returns 0 when no control exists or when the control holds no AdInfo yet.
        return control != null && control.adInfo != null ? control.adInfo.ecpm : 0;
    }

    /**
     * 获取广告位id
     */
    public String getPlacementId() {
        if (control == null) {
            // Null until one of the setters has created the control.
            return null;
        }
        return control.placementId;
    }

    /**
     * 设置BannerAdListener实例对象
     *
     * @param listener
     */
    public void setBannerAdListener(BannerAdListener listener) {
        if (control == null) {
            // Created with the view's context and this view; setPlacementId does the same, so
            // calling both setters in either order keeps a single control.
            control = new BannerControl(getContext(), this);
        }
        control.listener = listener;
    }

    /**
     * 广告位id
     *
     * @param placementId 广告位id
     */
    public void setPlacementId(String placementId) {
        if (control == null) {
            control = new BannerControl(getContext(), this);
        }
        // Only the id is replaced; an unexpired cached adInfo stays on the control, so a later
        // loadAd reports it as loaded under the new id.
        control.placementId = placementId;
    }
}
