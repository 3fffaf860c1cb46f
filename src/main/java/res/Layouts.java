/*
 * Layout ids for the stay dialog and the web screen, under their R names.
 */
package res;

public final class Layouts {
    public static final int mxStayDialog = k.s.R.layout.mx_stay_dialog;
    public static final int mxWebActivity = k.s.R.layout.mx_web_activity;
}
