/*
 * Gathers generated R view ids into one class of camel-case constants. Each field holds its R.id
 * value, so it follows the resources whenever they are regenerated.
 */
package res;

public final class Ids {
    public static final int mxTitleTv = k.s.R.id.mx_title_tv;
    public static final int mxContentTv = k.s.R.id.mx_content_tv;
    public static final int mxCoinTv = k.s.R.id.mx_coin_tv;
    public static final int mxIconIv = k.s.R.id.mx_icon_iv;
    public static final int mxClickIv = k.s.R.id.mx_click_iv;
    public static final int mxCloseIv = k.s.R.id.mx_close_iv;
    public static final int mxWebView = k.s.R.id.mx_web_view;
    public static final int mxWebTitleTv = k.s.R.id.mx_web_title_tv;
    public static final int mxWebCountDownTv = k.s.R.id.mx_web_count_down_tv;
    public static final int mxWebCloseIv = k.s.R.id.mx_web_close_iv;
}
