package com.mx.h5;

/**
 * Wraps enableDoubleReward so it can be posted or scheduled with the activity captured.
 */
public final class WebActivityDoubleDialogTask implements Runnable {
    public final MXWebActivity activity;

    public WebActivityDoubleDialogTask(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MXWebActivityShowDoubleDialog2.enableDoubleReward(this.activity);
    }
}
