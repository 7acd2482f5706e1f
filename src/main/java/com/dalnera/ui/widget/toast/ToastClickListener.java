package com.dalnera.ui.widget.toast;

import android.view.View;

/** A tap on the toast's bubble: handed to the toast's click listener, else the toast just hides. */
public final class ToastClickListener implements View.OnClickListener {
    final NotificationToast toast;

    public ToastClickListener(NotificationToast toast) {
        this.toast = toast;
    }

    @Override
    public void onClick(View view) {
        if (this.toast.clickListener != null) {
            this.toast.clickListener.onClick(view);
        } else {
            this.toast.dismiss();
        }
    }
}
