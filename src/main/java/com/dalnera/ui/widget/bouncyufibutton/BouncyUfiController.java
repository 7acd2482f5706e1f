/*
 * Turns a view's touch stream into press and release calls on one touch target. A down presses it,
 * an up or cancel releases it, and moves and other actions do nothing. The listener never consumes
 * a touch, so the view's own handling still runs.
 */
package com.dalnera.ui.widget.bouncyufibutton;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Watches touches on a bouncy button's area and tells its touch target (held weakly) when it is
 * pressed and released.
 */
public final class BouncyUfiController implements View.OnTouchListener {
    private WeakReference<BouncyUfiTouchTarget> touchTarget;

    public void setTouchTarget(WeakReference<BouncyUfiTouchTarget> touchTarget) {
        this.touchTarget = touchTarget;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // If the target was never set or has been collected, the touch passes through with no
        // effect.
        BouncyUfiTouchTarget target = this.touchTarget != null ? this.touchTarget.get() : null;
        if (target == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                target.onPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.onPressed(false);
                break;
            default:
                break;
        }
        return false;
    }
}
