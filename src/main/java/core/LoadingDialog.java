/*
 * A Dialog whose content is a LoadingView, which shows an icon followed by a text side by side
 * because the layout keeps LinearLayout's default horizontal orientation. Callers set the icon and
 * the text through loadingView.
 */
package core;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with an icon and a text, shown while a creative loads.
 */
public final class LoadingDialog extends Dialog {
    public final LoadingView loadingView;
    /**
     * These are applied in show(), not when assigned, so a change made while the dialog is visible
     * waits for the next show; both default to true, so back and an outside tap cancel the dialog.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    public LoadingDialog(Context context) {
        super(context);
        loadingView = new LoadingView(context);
        setContentView(loadingView);
    }

    @Override
    public void show() {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        super.show();
    }

    public static final class LoadingView extends LinearLayout {
        private final ImageView icon;
        private final TextView text;

        public LoadingView(Context context) {
            super(context);
            icon = new ImageView(context);
            text = new TextView(context);
            addView(icon);
            addView(text);
        }

        public void setIconRes(int resId) {
            icon.setImageResource(resId);
        }

        public void setText(String value) {
            text.setText(value);
        }
    }
}
