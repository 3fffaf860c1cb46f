/*
 * Layout ids for the interstitial screen, the video screen and the video player view.
 */
package res;

import k.s.R;

public final class LayoutIds {
    public static final int interstitialActivity = R.layout.pdo_interstitial_activity;
    public static final int videoActivity = R.layout.pdo_video_activity;
    public static final int pdo_video_player = R.layout.pdo_video_player;
}
