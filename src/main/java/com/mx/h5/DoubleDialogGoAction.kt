/*
 * The go button action of the double dialog, created per dialog by showDoubleDialog; its posted
 * EnableDoubleRewardTask later calls enableDoubleReward, undoing the false that onDoubleDialogShow
 * put in canDoubleReward.
 */
package com.mx.h5

/**
 * Reports the double click, then re-enables double reward after doubleRewardTime milliseconds on
 * the web view's UI thread.
 */
internal class DoubleDialogGoAction(private val activity: MXWebActivity) : () -> Unit {

    override fun invoke() {
        MXWebSDK.getMxTrackListener()?.onDoubleGoClick()
        // Allow the double reward again once the configured delay has passed
        activity.mxWebView.postDelayed(
            EnableDoubleRewardTask(activity),
            activity.mxH5Bean.doubleRewardTime
        )
    }

    companion object {

        /**
         * JvmStatic lets the Java EnableDoubleRewardTask call this as a plain static method.
         */
        @JvmStatic
        fun enableDoubleReward(activity: MXWebActivity) {
            activity.canDoubleReward = true
        }
    }
}
