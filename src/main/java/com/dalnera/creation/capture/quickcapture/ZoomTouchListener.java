/*
 * Touch listener that offers each event to the effect controller first; if the effect controller
 * consumes it, the listener returns true and on ACTION_UP adds one to the touch count of the
 * current face effect's stats. Events the effect controller does not take go to the gesture
 * detector.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.creation.capture.quickcapture.state.FaceEffectStats;
import com.dalnera.creation.capture.quickcapture.state.QuickCaptureState;

final class ZoomTouchListener implements View.OnTouchListener {
    final QuickCaptureController controller;
    final GestureDetector gestureDetector;

    ZoomTouchListener(QuickCaptureController quickCaptureController, GestureDetector gestureDetector) {
        this.controller = quickCaptureController;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.controller.effectController.handleTouch(motionEvent)) {
            // Counts once per consumed gesture ending in ACTION_UP, not once for each move event.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                QuickCaptureState quickCaptureState = QuickCaptureController.getSessionLog(this.controller).quickCaptureState;
                if (quickCaptureState.currentFaceEffect != null) {
                    // Stats are looked up by the current effect's id; an effect with no stats
                    // entry is skipped without counting.
                    FaceEffectStats faceEffectStats = quickCaptureState.faceEffectsStats.get(quickCaptureState.currentFaceEffect.id);
                    if (faceEffectStats != null) {
                        faceEffectStats.touchCount++;
                    }
                }
            }
            return true;
        }
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
