/*
 * The host app supplies this through MXWebSDK.getMxTrackListener(), and every caller in this
 * package skips reporting when that returns null.
 */
package com.mx.h5.listener

/** Events of the H5 page, reported to the host app. */
interface MXTrackListener {
    fun onPageClick(touchCount: Int)
    fun onPageClose(rewarded: Boolean, doubleRewarded: Boolean)
    fun onPageJump(url: String)
    fun onStayClick()
    fun onStayDismiss()
    fun onDoubleGoClick()
    fun onDoubleGiveUpClick()
}
