/*
 * View ids the ad screens look up. PDOVideoActivity finds the close button, badge and video player
 * through closeButton, adChoiceView and videoPlayer.
 */
package res;

import k.s.R;

public final class ViewIds {
    public static final int closeButton = R.id.pdo_close_button;
    /** The creative's container: the adContainer id that app.resources.ResourceIds fixes. */
    public static final int contentContainer = R.id.adContainer;
    public static final int adChoiceView = R.id.pdo_ad_choice_view;
    public static final int videoPlayer = R.id.pdo_video_player;
    public static final int video_container = R.id.pdo_video_container;
    public static final int video_cover = R.id.pdo_video_cover;
    public static final int video_progress = R.id.pdo_video_progress;
}
