/*
 * Carries the double-reward dialog's dismissal to MXWebActivity: showDoubleDialog registers one of
 * these per dialog, and onDismiss passes the stored activity and the dialog to the static
 * onDoubleDialogDismiss.
 */
package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards dismissal to onDoubleDialogDismiss; holds the activity until the dialog drops this
 * listener.
 */
public final class DoubleDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MXWebActivity activity;

    public DoubleDialogDismissListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        MXWebActivity.onDoubleDialogDismiss(this.activity, dialog);
    }
}
