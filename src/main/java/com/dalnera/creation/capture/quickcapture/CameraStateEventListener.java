/*
 * Handles effect-list events: when effects exist it schedules an EffectPreloadTask on the
 * preloader's executor, otherwise it cancels preloading; in both cases it calls onEffectsChanged
 * afterwards.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.mpfacade.EffectListEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

final class CameraStateEventListener implements EventReceiver {
    final QuickCaptureController controller;

    CameraStateEventListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onEvent(Event event) {
        // Any event delivered here must be an EffectListEvent, or the cast throws
        // ClassCastException.
        if (((EffectListEvent) event).hasEffects) {
            EffectPreloader effectPreloader = this.controller.effectPreloader;
            effectPreloader.executor.schedule(new EffectPreloadTask(effectPreloader));
        } else {
            this.controller.effectPreloader.cancel();
        }
        QuickCaptureController.onEffectsChanged(this.controller);
    }
}
