package res;

import k.s.R;

public final class LayoutIds {
    public static final int interstitialActivity = R.layout.pdo_interstitial_activity;
}
