/*
 * A task that detaches one click listener from the proxy frame layout held by an
 * AvatarClickListener.
 */
package com.bririnix.mainactivity;

import android.view.View;

import com.dalnera.ui.widget.proxy.ProxyFrameLayout;

final class RemoveAvatarListenerRunnable implements Runnable {
    final AvatarClickListener controller;
    final View.OnClickListener listener;

    RemoveAvatarListenerRunnable(AvatarClickListener controller, View.OnClickListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The layout is read from the controller when the task runs, not when it is built.
        ProxyFrameLayout layout = this.controller.layout;
        View.OnClickListener listener = this.listener;
        layout.listeners.remove(listener);
    }
}
