package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.task.BackgroundCallable;

/**
 * Checks the effects for new ones off the main thread when the camera comes up, then badges the
 * face effect button or clears its badge.
 */
final class FaceEffectBadgeRefreshTask extends BackgroundCallable<Boolean> {
    final CameraFaceEffectController controller;

    FaceEffectBadgeRefreshTask(CameraFaceEffectController controller) {
        this.controller = controller;
    }

    @Override
    public final Boolean call() {
        return this.controller.hasNewEffects();
    }

    @Override
    public final void onSuccess(Boolean hasNew) {
        this.controller.needsBadgeUpdate = false;
        this.controller.applyBadge(hasNew);
    }
}
