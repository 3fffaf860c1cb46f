package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards the show event to onDialogConfirmed together with the captured activity and dialog.
 */
public final class WebActivityShowHelper implements DialogInterface.OnShowListener {
    public final MXWebActivity activity;

    public WebActivityShowHelper(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        MXWebActivity.onDialogConfirmed(this.activity, dialog);
    }
}
