package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.eventbus.EventListener;
import com.dalnera.ui.snackbar.SnackBarEvent;
import com.dalnera.ui.snackbar.SnackBarHolder;

/**
 * Shows the capture screen's snack bar when one is asked for on the event bus (registered while
 * the camera shows, see CaptureUiController). The bar is inflated from its stub the first time.
 */
final class ActivityEventListener implements EventListener<SnackBarEvent> {
    final CaptureUiController controller;

    ActivityEventListener(CaptureUiController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(SnackBarEvent event) {
        SnackBarHolder holder = this.controller.getSnackBar();
        if (holder.stub != null) {
            holder.stub.setVisibility(View.VISIBLE);
        }
    }
}
