/*
 * Hands each touch it receives on to forwardTarget and reports the touch as consumed. With no
 * target, touches are left unhandled. When captureHelper is set, touches are forwarded only in the
 * listed capture modes, and only while the capture controller's effect manager is active and has a
 * selected effect; otherwise they pass through unhandled. Without captureHelper, every touch
 * reaches the target.
 */
package com.bririnix.camera.mpfacade.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.creation.capture.quickcapture.QuickCaptureController;
import com.dalnera.creation.capture.quickcapture.QuickCaptureHost;

public class TouchEventForwardingView extends View {

    public View forwardTarget;
    public QuickCaptureHost captureHelper;

    public TouchEventForwardingView(Context context) {
        super(context);
    }

    public TouchEventForwardingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TouchEventForwardingView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (forwardTarget != null) {
            // Only forward while an effect is selected and active in one of these capture modes.
            if (this.captureHelper != null) {
                QuickCaptureHost _helper = this.captureHelper;
                boolean isVisible = false;
                switch(QuickCaptureController.getCaptureModeOf(_helper.controller)) {
                    case BOOMERANG:
                    case REVERSE:
                    case HANDSFREE:
                    case SUPERZOOM:
                    case NORMAL:
                    case SLOWMO:
                        // The active flag and a non-null selected effect are both needed; either
                        // one alone leaves isVisible false.
                        if (_helper.controller.effectManager.active.get()) {
                            CameraEffect e = _helper.controller.effectManager.getSelectedEffect();
                            if (e != null) {
                                isVisible = true;
                            }
                        }
                        break;
                    default:
                        isVisible = false;
                }
                if (!isVisible) {
                    // Returning false leaves the event unconsumed, so other views under this one
                    // can handle it.
                    return false;
                }
            }
            forwardTarget.dispatchTouchEvent(motionEvent);
            // The target's own return value is ignored, so this view always claims the touch once
            // it has forwarded it.
            return true;
        }
        return false;
    }

}
