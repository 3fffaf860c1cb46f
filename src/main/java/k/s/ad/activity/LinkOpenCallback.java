/*
 * The default link-open result handler; it only logs whether the URL opened.
 */
package k.s.ad.activity;

import common.Logger;

/**
 * What AdLinkOpener reports after opening an ad's link.
 */
public class LinkOpenCallback {
    public void onResult(String url, boolean opened) {
        Logger.log((opened ? "link opened: " : "link not opened: ") + url);
    }
}
