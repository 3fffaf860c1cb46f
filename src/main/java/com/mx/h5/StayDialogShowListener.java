/*
 * Hooks the stay dialog's show event: onCloseClick attaches one per dialog, and onStayDialogShow
 * pauses the web view while the user chooses to close or continue.
 */
package com.mx.h5;

import android.content.DialogInterface;

/**
 * Forwards the show event to onStayDialogShow together with the captured activity and dialog.
 */
public final class StayDialogShowListener implements DialogInterface.OnShowListener {
    public final MXWebActivity activity;

    public StayDialogShowListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        MXWebActivity.onStayDialogShow(this.activity, dialog);
    }
}
