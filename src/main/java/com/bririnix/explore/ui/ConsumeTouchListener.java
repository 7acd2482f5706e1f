/*
 * Touch listener used as the clamshell interceptor layout's touch interceptor; it keeps its
 * transition and consumes every event it receives.
 */
package com.bririnix.explore.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows every touch event.
 */
final class ConsumeTouchListener implements View.OnTouchListener {
    final ClamshellTransition transition;

    ConsumeTouchListener(ClamshellTransition clamshellTransition) {
        this.transition = clamshellTransition;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event as handled.
        return true;
    }
}
