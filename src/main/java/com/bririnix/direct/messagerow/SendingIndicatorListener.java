/*
 * Spins the sending indicator once its stub is inflated: a linear rotation of one full turn per
 * second, repeated without end, started right away and tied to the view's window attachment.
 */
package com.bririnix.direct.messagerow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dalnera.common.ui.widget.stub.OnInflateListener;

/**
 * Sets the sending indicator, once inflated, turning for as long as it is shown.
 */
final class SendingIndicatorListener implements OnInflateListener {
    final MessageMetadataHolder holder;

    SendingIndicatorListener(MessageMetadataHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onInflate(View view) {
        ObjectAnimator spin = ObjectAnimator.ofFloat(view, View.ROTATION, 0.0f, 360.0f);
        spin.setDuration(1000L);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        // Cancelling on detach stops the endless animator while the row is off screen; after a
        // cancel the animator is no longer started, so the next attach starts it again.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!spin.isStarted()) {
                    spin.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                spin.cancel();
            }
        });
        spin.start();
    }
}
