/*
 * Holds the style resource id named for the stay dialog.
 */
package res;

public final class Styles {
    public static final int mxStayDialogStyle = k.s.R.style.mx_stay_dialog_style;
}
