/*
 * The Runnable that DoubleDialogGoAction posts on the web view with a delay of doubleRewardTime
 * milliseconds; running it sets the activity's canDoubleReward back to true.
 */
package com.mx.h5;

/**
 * Wraps enableDoubleReward so it can be posted or scheduled with the activity captured.
 */
public final class EnableDoubleRewardTask implements Runnable {
    public final MXWebActivity activity;

    public EnableDoubleRewardTask(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DoubleDialogGoAction.enableDoubleReward(this.activity);
    }
}
