/*
 * Sends touch events on a view to the activity's static onPageTouch and returns its result, which
 * tells Android whether the event was consumed.
 */
package com.mx.h5;

import android.view.MotionEvent;
import android.view.View;

public final class WebActivityTouchListener implements View.OnTouchListener {
    public final MXWebActivity activity;

    public WebActivityTouchListener(MXWebActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View it, MotionEvent motionEvent) {
        return MXWebActivity.onPageTouch(this.activity, it, motionEvent);
    }
}
