package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.ui.swipenavigation.SwipeNavigationHost;

/**
 * A tap on the blurred cover (shown while the camera page is swiped away) brings the camera page
 * back.
 */
final class BlurOverlayClickListener implements View.OnClickListener {
    /** The camera page's position in the swipe navigation. */
    private static final float CAMERA_POSITION = -1.0f;

    final QuickCaptureController controller;

    BlurOverlayClickListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller.activity instanceof SwipeNavigationHost) {
            ((SwipeNavigationHost) this.controller.activity).navigateTo(CAMERA_POSITION, true, "camera_blur_overlay", null, null);
        }
    }
}
