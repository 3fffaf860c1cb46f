package k.s.ad.view;

import app.ads.model.AdChoiceModel;

import core.AdChoiceInfo;

/**
 * Adapts an AdChoiceModel to AdChoiceInfo, reading its fields on every call. Width and height are
 * used as dp by AdChoiceView.
 */
public final class AdChoiceSetInfo implements AdChoiceInfo {
    public final AdChoiceModel adInfo;

    public AdChoiceSetInfo(AdChoiceModel adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final int getHeight() {
        return this.adInfo.height;
    }

    @Override
    public final String getLinkUrl() {
        return this.adInfo.linkUrl;
    }

    @Override
    public final String getImageUrl() {
        return this.adInfo.imageUrl;
    }

    @Override
    public final int getWidth() {
        return this.adInfo.width;
    }
}
