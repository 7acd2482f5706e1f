/*
 * Sets up the face-effect tray for a live broadcast and drives it through a small state machine.
 * HIDDEN moves to CAPTURE on an OpenCaptureEvent, and each ToggleFaceEffectEvent flips between
 * CAPTURE and SELECT_FACE_EFFECT. The constructor queues the opening event, loads the effects with
 * the tray hidden and preselects a picker index. FaceEffectListener reads and writes
 * selectedEffect here and reads listener.
 */
package com.bririnix.video.live.ui.comments;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.capture.quickcapture.events.OpenCaptureEvent;
import com.dalnera.creation.capture.quickcapture.events.ToggleFaceEffectEvent;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectTrayController;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectTrayDelegate;
import com.dalnera.creation.capture.quickcapture.state.QuickCaptureState;

public final class FaceFilterController {
    private final LiveFaceEffectController faceEffectController;
    private final StateMachine<CaptureAction> stateMachine;
    /**
     * The last effect recorded by FaceEffectListener; null means none.
     */
    CameraEffect selectedEffect;
    ItemHolder listener;

    public FaceFilterController(View view, CameraEffectFacade cameraEffectFacade, QuickCaptureState quickCaptureState, int selectedIndex, boolean allowRestrictedEffects, ItemHolder itemHolder, FaceEffectTrayDelegate trayDelegate) {
        this.listener = itemHolder;
        this.stateMachine = new StateMachine<>("IgLiveFaceFilterController", CaptureAction.HIDDEN);
        this.stateMachine.addTransition(CaptureAction.HIDDEN, OpenCaptureEvent.class, CaptureAction.CAPTURE);
        this.stateMachine.addTransition(CaptureAction.CAPTURE, ToggleFaceEffectEvent.class, CaptureAction.SELECT_FACE_EFFECT);
        this.stateMachine.addTransition(CaptureAction.SELECT_FACE_EFFECT, ToggleFaceEffectEvent.class, CaptureAction.CAPTURE);
        // The listener receives this controller so it can compare against and update
        // selectedEffect.
        this.faceEffectController = new LiveFaceEffectController(this.stateMachine, view, cameraEffectFacade, new FaceEffectListener(this, cameraEffectFacade), ContextCompat.getColor(view.getContext(), R.color.white_50_transparent), allowRestrictedEffects, trayDelegate);
        this.faceEffectController.setCaptureState(quickCaptureState);
        // Events are handed to the background executor rather than fed straight into the state
        // machine.
        BackgroundExecutor.execute(new QueuedEvent(this.stateMachine, new OpenCaptureEvent()));
        FaceEffectTrayController.loadEffects(this.faceEffectController);
        FaceEffectTrayController.setTrayShown(this.faceEffectController, false);
        // The picker index is the given one shifted up by one.
        this.faceEffectController.effectPicker.setSelectedIndex(selectedIndex + 1);
    }

    public final void showCaptureState() {
        // Each call flips between CAPTURE and SELECT_FACE_EFFECT; no toggle transition is defined
        // from HIDDEN.
        BackgroundExecutor.execute(new QueuedEvent(this.stateMachine, new ToggleFaceEffectEvent()));
    }
}
