/*
 * Exposes the loading icon's generated drawable id under a shorter constant name.
 */
package res;

import k.s.R;

public final class DrawableIds {
    public static final int loadingIcon = R.drawable.pdo_loading_icon;
}
