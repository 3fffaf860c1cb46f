package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards the show event to onDialogCancelled together with the captured activity and dialog.
 */
public final class WebActivityShowListener implements DialogInterface.OnShowListener {
    public final MXWebActivity activity;

    public WebActivityShowListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        MXWebActivity.onDialogCancelled(this.activity, dialog);
    }
}
