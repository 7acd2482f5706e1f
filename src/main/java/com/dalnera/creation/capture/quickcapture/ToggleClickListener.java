/*
 * Click handler that acts only when the zoom controller's progress is non-zero. It then dismisses
 * the zoom controller if the torch controller is showing, and otherwise shows the torch
 * controller. The work sits between two Logger calls that share traceCookie.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class ToggleClickListener implements View.OnClickListener {
    final /* synthetic */ QuickCaptureController this$0;

    ToggleClickListener(QuickCaptureController quickCaptureController) {
        this.this$0 = quickCaptureController;
    }

    @Override
    public final void onClick(View view) {
        int traceCookie = Logger.a(a.b, 1, 1216109722);
        CameraSession flowController = this.this$0.quickCaptureController;
        // The ternary gives 0 for any non-zero progress, so for example 0.5 enters this branch
        // while 0.0 skips it.
        if ((flowController.zoomController.progress == 0.0f ? 1 : 0) == 0) {
            if (flowController.torchController.isShowing()) {
                flowController.zoomController.dismiss(true);
            } else {
                flowController.torchController.show();
            }
        }
        Logger.a(a.b, 2, 1458483378, traceCookie);
    }
}
