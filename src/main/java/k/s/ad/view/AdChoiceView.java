/*
 * Shows an ad-choice badge. A model is wrapped in an AdChoiceInfo, and renderChoice adds an
 * ImageView sized from the info's dp width and height, loads the image with Glide, and makes the
 * whole view open the info's link on click. attachToGroup also adds this view to a parent at the
 * parent's bottom-start corner, while setChoiceView only renders into this view. Each render adds
 * another ImageView and replaces the click listener.
 */
package k.s.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.model.AdChoiceModel;
import core.AdChoiceInfo;
import core.AdLinkOpener;
import core.DisplayUtils;
import com.bumptech.glide.Glide;

public class AdChoiceView extends FrameLayout {
    public AdChoiceView(Context context) {
        this(context, null);
    }

    public AdChoiceView(Context context, AttributeSet attributeSet){
        super(context, attributeSet, 0);
    }

    private void setAdChoiceInfo(AdChoiceInfo adChoiceInfo) {
        if (adChoiceInfo != null) {
            renderChoice(adChoiceInfo);
        }
    }

    /**
     * A null model adds nothing. Otherwise the badge is rendered first, and then this view is
     * added at the badge's size.
     */
    public final void attachToGroup(ViewGroup viewGroup, AdChoiceModel adChoice) {
        if (adChoice != null) {
            setAdChoiceInfo(new AdChoiceGroupInfo(adChoice));
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Anchor the badge to the bottom-start corner of the group
            params.gravity = Gravity.BOTTOM | Gravity.START;
            viewGroup.addView(this, params);
        }
    }

    public void setChoiceView(AdChoiceModel adChoice) {
        if (adChoice != null) {
            setAdChoiceInfo(new AdChoiceSetInfo(adChoice));
        }
    }

    public final void renderChoice(final AdChoiceInfo adChoiceInfo) {
        final ImageView imageView = new ImageView(getContext());
        // Width and height come from the model in dp and are converted to pixels for this device's
        // density.
        addView(imageView, DisplayUtils.dpToPx(getContext(), adChoiceInfo.getWidth()), DisplayUtils.dpToPx(getContext(), adChoiceInfo.getHeight()));
        Glide.with(getContext()).load(adChoiceInfo.getImageUrl().replaceAll(" ", "").replaceFirst("http://", "https://")).into(imageView);
        setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onChoiceClick(adChoiceInfo, view);
            }
        });
    }

    private void onChoiceClick(AdChoiceInfo adChoiceInfo, View view) {
        // Only the info's link URL is used, opened with this view's context; the clicked view
        // argument plays no part.
        AdLinkOpener.open(getContext(), adChoiceInfo.getLinkUrl());
    }
}
