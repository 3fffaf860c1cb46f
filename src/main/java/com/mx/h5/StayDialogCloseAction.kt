/*
 * The close button action of the stay dialog, created per dialog by onCloseClick: it reports the
 * page's touch count, the close and the dismissal, logs the time and finishes the activity.
 */
package com.mx.h5

import com.mx.h5.util.LogUtil

internal class StayDialogCloseAction(private val activity: MXWebActivity) : () -> Unit {

    override fun invoke() {
        onWebViewClosed()
    }

    private fun onWebViewClosed() {
        // Reports clicks, close and dismissal before finish(); with no listener set, the activity
        // simply closes.
        MXWebSDK.getMxTrackListener()?.onPageClick(activity.touchCount)
        // Closing from the stay dialog always reports no reward and no double reward.
        MXWebSDK.getMxTrackListener()?.onPageClose(false, false)
        MXWebSDK.getMxTrackListener()?.onStayDismiss()
        LogUtil.d("H5UrlHelper", "webView close time " + activity.getNowDateShort())
        activity.finish()
    }

}
