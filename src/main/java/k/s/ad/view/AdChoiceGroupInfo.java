/*
 * Adapts an AdChoiceModel to AdChoiceInfo for AdChoiceView's attachToGroup path. Each getter reads
 * the matching model field at call time and keeps no copy of it. Width and height are dp values
 * that the view converts to pixels.
 */
package k.s.ad.view;

import app.ads.model.AdChoiceModel;

import core.AdChoiceInfo;

public final class AdChoiceGroupInfo implements AdChoiceInfo {
    public final AdChoiceModel adChoice;

    public AdChoiceGroupInfo(AdChoiceModel adChoice) {
        this.adChoice = adChoice;
    }

    @Override
    public final int getHeight() {
        return this.adChoice.height;
    }

    @Override
    public final String getLinkUrl() {
        return this.adChoice.linkUrl;
    }

    @Override
    public final String getImageUrl() {
        return this.adChoice.imageUrl;
    }

    @Override
    public final int getWidth() {
        return this.adChoice.width;
    }
}
