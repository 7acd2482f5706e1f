/*
 * Turns gestures on the capture view into capture actions on the QuickCaptureController passed in
 * at construction, which holds all the state read here: camera, effect manager, event bus and
 * flags. A long press queues a LongPressTask onto the controller's event bus through
 * BackgroundExecutor. A confirmed single tap may apply an optional effect and schedule two
 * follow-up runnables. Independently of that, it may focus the camera at the tap point.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectOrientation;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.capture.quickcapture.event.LongPressTask;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;

final class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener {
    final /* synthetic */ QuickCaptureController this$0;

    public CaptureGestureListener(QuickCaptureController quickCaptureController) {
        this.this$0 = quickCaptureController;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        StateMachine<CaptureAction> eventBus = this.this$0.eventBus;
        LongPressTask longPressTask = new LongPressTask();
        // The task is wrapped in a QueuedEvent bound to the event bus and run through
        // BackgroundExecutor, off the gesture callback.
        BackgroundExecutor.execute(new QueuedEvent(eventBus, longPressTask));
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // While the camera is switching or closed the tap does nothing, but it is still reported
        // as consumed by the return below.
        if (!this.this$0.isSwitchingCamera && this.this$0.camera.isCameraOpen()) {
            QuickCaptureController quickCaptureController = this.this$0;
            // The effect branch needs three conditions: the front camera, the state machine in
            // CAPTURE, and effect support.
            if (quickCaptureController.isFrontCamera() && quickCaptureController.eventBus.currentState == CaptureAction.CAPTURE && quickCaptureController.effectManager.isSupported()) {
                // A selected effect must be active before the tap is handled
                boolean effectReady = true;
                // With no selected effect, effectReady stays true and the branch can proceed.
                if (quickCaptureController.effectManager.getSelectedEffect() != null) {
                    CameraEffect selectedEffect = quickCaptureController.effectManager.getSelectedEffect();
                    effectReady = selectedEffect != null && selectedEffect.isActive();
                }
                if (effectReady && CaptureMode.supportsLongPress(quickCaptureController.getCaptureMode())) {
                    CameraEffectFacade effectManager = quickCaptureController.effectManager;
                    CameraEffect cameraEffect;
                    // A facade without a controller yields no effect, so nothing is applied, yet
                    // the two runnables below are still passed on.
                    if (effectManager.controller == null) {
                        cameraEffect = null;
                    } else {
                        cameraEffect = effectManager.controller.getEffect();
                    }
                    // Only an optional effect is applied here; a required one is left alone.
                    if (cameraEffect != null && cameraEffect.isOptional()) {
                        effectManager.applyEffect(cameraEffect);
                    }
                    e.b(quickCaptureController.mainHandler, new DelayedSubmitRunnable(quickCaptureController), 500, 1005028259);
                    e.b(quickCaptureController.mainHandler, new DelayedEffectCheckRunnable(quickCaptureController), 2000, -105922144);
                }
            }
            // Tap-to-focus is separate from the effect branch and runs only when the grid flag is
            // set and the camera is a CaptureController.
            if (this.this$0.isGridEnabled && (this.this$0.camera instanceof CaptureController)) {
                CameraEffect selectedEffect = this.this$0.effectManager.getSelectedEffect();
                // Focus is allowed with no selected effect, an active one, or a PORTRAIT one; only
                // an inactive non-portrait effect blocks it.
                boolean focusAllowed = selectedEffect == null || selectedEffect.isActive() || selectedEffect.orientation == EffectOrientation.PORTRAIT;
                if (focusAllowed) {
                    this.this$0.camera.focusAt(motionEvent.getX(), motionEvent.getY());
                }
            }
        }
        // Every path returns true, so the detector treats each confirmed tap as handled.
        return true;
    }
}
