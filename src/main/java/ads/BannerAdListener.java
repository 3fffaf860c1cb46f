/*
 * Banner event callbacks; loadAd passes the placement id to onBannerAdLoaded.
 */
package ads;

/**
 *  Banner广告监听
 */
public interface BannerAdListener {

    void onBannerAdLoaded(String id);

    void onBannerAdLoadFail(AdError error);

    void onBannerAdClicked();

    void onBannerAdShow();
}
