/*
 * Counts down once per second, writing the remaining seconds into the activity's title, and at
 * zero may offer a double-reward dialog.
 */
package com.mx.h5

import android.os.CountDownTimer

class RewardCountDownTimer(private val activity: MXWebActivity, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        // Stops here while the activity is closing, so its title and dialog are left alone.
        if (activity.isFinishing) return
        activity.mxH5Bean.apply {
            activity.titleTv.text = h5Title.replace("{time}", "0S")
            if (reward > 0f && showDoubleDialog == 1) {
                activity.showDoubleDialog()
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division plus one rounds up, so 4500 ms left shows "5S" and "0S" appears only in
        // onFinish.
        activity.mxH5Bean.apply {
            activity.titleTv.text =
                h5Title.replace("{time}", (millisUntilFinished / 1000 + 1).toString() + "S")
        }
    }
}
