/*
 * Close-control click handler: when the camera was launched externally it navigates back from the
 * activity, otherwise it closes the controller.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.navigation.ActivityNavigator;

final class ControlClickListener implements View.OnClickListener {
    final QuickCaptureController controller;

    ControlClickListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onClick(View view) {
        // The value returned here is passed to the matching call after the branch, so the two
        // calls bracket the navigation.
        int traceId = Logger.a(a.b, 1, 1981041130);
        if (this.controller.launchedExternally) {
            ActivityNavigator.navigateBack(this.controller.activity);
        } else {
            this.controller.close();
        }
        Logger.a(a.b, 2, 842324162, traceId);
    }
}
