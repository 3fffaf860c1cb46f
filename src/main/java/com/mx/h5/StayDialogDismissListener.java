/*
 * Carries the stay dialog's dismissal to MXWebActivity: onCloseClick registers one per dialog, and
 * onStayDialogDismiss resumes the web view unless the close action has finished the activity.
 */
package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards dismissal to onStayDialogDismiss; holds the activity until the dialog drops this listener.
 */
public final class StayDialogDismissListener implements DialogInterface.OnDismissListener {
    public final MXWebActivity activity;

    public StayDialogDismissListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        MXWebActivity.onStayDialogDismiss(this.activity, dialog);
    }
}
