package com.mx.h5

import android.os.CountDownTimer
import android.view.View

/**
 * Counts down in whole seconds on [MXWebActivity]'s countdown label and shows
 * the close button once the countdown has finished.
 */
class MXWebActivityCountDownTimer(private val activity: MXWebActivity, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.countDownTv.visibility = View.GONE
        activity.closeIv.visibility = View.VISIBLE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so +1 rounds up: 2500 ms left shows "3S", and a tick never
        // shows "0S".
        activity.countDownTv.text = "${millisUntilFinished / 1000 + 1}S"
    }
}
