/*
 * Subclasses implement loadAd to fill the view and getEcpm to report the loaded ad's price; only
 * the three-argument constructor is provided.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the ad views: a FrameLayout that loads an ad into itself.
 */
public abstract class AdViewBase extends FrameLayout {
    public AdViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void loadAd();

    public abstract double getEcpm();
}
