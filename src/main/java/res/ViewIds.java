package res;

import k.s.R;

public final class ViewIds {
    public static final int closeButton = R.id.pdo_close_button;
    /** The creative's container: the adContainer id that app.resources.ResourceIds fixes. */
    public static final int contentContainer = R.id.adContainer;
    public static final int adChoiceView = R.id.pdo_ad_choice_view;
}
