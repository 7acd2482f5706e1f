/*
 * Consumes every touch by returning true; ClamshellController installs it on its touchInterceptor,
 * so touches sent to it end there.
 */
package com.bririnix.explore.ui;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlocker implements View.OnTouchListener {
    final ClamshellController owner;

    TouchBlocker(ClamshellController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
