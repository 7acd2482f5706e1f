package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.mpfacade.EffectListEvent;
import com.dalnera.common.events.EventReceiver;

/**
 * A new list of camera effects arrived: the face effect button's badge is due for an update.
 */
final class EffectListEventListener implements EventReceiver<EffectListEvent> {
    final QuickCaptureController controller;

    EffectListEventListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(EffectListEvent event) {
        this.controller.onFaceEffectsChanged();
    }
}
