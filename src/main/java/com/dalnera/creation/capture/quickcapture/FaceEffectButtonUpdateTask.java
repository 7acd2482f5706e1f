package com.dalnera.creation.capture.quickcapture;

/**
 * The face effect button's first badge check, queued when the capture screen is built.
 */
final class FaceEffectButtonUpdateTask extends BadgeUpdateTask {
    FaceEffectButtonUpdateTask(CameraMqBadgeController controller) {
        super(controller);
    }
}
