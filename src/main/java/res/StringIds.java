/*
 * Holds the loading text's string resource id as a constant.
 */
package res;

import k.s.R;

public final class StringIds {
    public static final int loadingText = R.string.pdo_loading_text;
}
