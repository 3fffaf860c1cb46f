package com.mx.h5

import com.mx.h5.util.LogUtil

internal class InitClickAction1(private val activity: MXWebActivity) : () -> Unit {

    override fun invoke() {
        onWebViewClosed()
    }

    private fun onWebViewClosed() {
        // Reports clicks, close and dismissal before finish(); with no listener set, the activity
        // simply closes.
        MXWebSDK.getMxTrackListener()?.onPageClick(activity.touchCount)
        MXWebSDK.getMxTrackListener()?.onPageClose(false, false)
        MXWebSDK.getMxTrackListener()?.onStayDismiss()
        val log = "webView close time " + activity.getNowDateShort()
        LogUtil.d("H5UrlHelper", log)
        activity.finish()
    }

}
