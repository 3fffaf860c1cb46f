package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards dismissal to onDialogNegative; holds the activity until the dialog drops this listener.
 */
public final class WebActivityDismissListener implements DialogInterface.OnDismissListener {
    public final MXWebActivity activity;

    public WebActivityDismissListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        MXWebActivity.onDialogNegative(this.activity, dialog);
    }
}
