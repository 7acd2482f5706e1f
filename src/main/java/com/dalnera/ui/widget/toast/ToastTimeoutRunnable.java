package com.dalnera.ui.widget.toast;

/** Hides the toast when its time on screen is up. */
public final class ToastTimeoutRunnable implements Runnable {
    final NotificationToast toast;

    public ToastTimeoutRunnable(NotificationToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        this.toast.dismiss();
    }
}
