/*
 * Hooks the double-reward dialog's show event: showDoubleDialog attaches one per dialog, and
 * onDoubleDialogShow then clears canDoubleReward and pauses the web view while the dialog is up.
 */
package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards the show event to onDoubleDialogShow together with the captured activity and dialog.
 */
public final class DoubleDialogShowListener implements DialogInterface.OnShowListener {
    public final MXWebActivity activity;

    public DoubleDialogShowListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        MXWebActivity.onDoubleDialogShow(this.activity, dialog);
    }
}
