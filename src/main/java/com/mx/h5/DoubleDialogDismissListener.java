package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards dismissal to handleDoubleDialog; holds the activity until the dialog drops this
 * listener.
 */
public final class WebActivityDismissHelper implements DialogInterface.OnDismissListener {
    public final MXWebActivity activity;

    public WebActivityDismissHelper(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        MXWebActivity.handleDoubleDialog(this.activity, dialog);
    }
}
