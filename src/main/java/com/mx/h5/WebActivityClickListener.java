package com.mx.h5;

import android.view.View;

/**
 * Forwards every click on the view to onCloseClick with the captured activity.
 */
public final class WebActivityClickListener implements View.OnClickListener {
    public final MXWebActivity activity;

    public WebActivityClickListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        MXWebActivity.onCloseClick(this.activity, it);
    }
}
