/*
 * Stateless singleton that forwards each dialog's show callback to the activity's static
 * onDialogShow; the private constructor keeps instance the only copy.
 */
package com.mx.h5;

import android.content.DialogInterface;

public final class WebDialogShowListener implements DialogInterface.OnShowListener {
    public static final WebDialogShowListener instance = new WebDialogShowListener();

    private WebDialogShowListener() {
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        MXWebActivity.onDialogShow(dialog);
    }
}
