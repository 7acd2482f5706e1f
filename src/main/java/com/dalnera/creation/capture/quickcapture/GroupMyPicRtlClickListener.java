package com.dalnera.creation.capture.quickcapture;

/**
 * The face effect button's first badge check, queued as its controller is built: loads the
 * controller's preferences off the main thread, then shows the badge until the picker was opened.
 */
final class GroupMyPicRtlClickListener extends BadgeUpdateTask {
    GroupMyPicRtlClickListener(CameraMqBadgeController controller) {
        super(controller);
    }
}
