package com.dalnera.creation.capture.quickcapture;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The link of the camera's permission empty state: asks for the permissions again, or, when one
 * was denied for good, opens the app's system settings where it can be granted.
 */
final class PermissionLinkClickListener implements View.OnClickListener {
    final QuickCaptureController controller;

    PermissionLinkClickListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        if (this.controller.permissionDeniedPermanently) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", this.controller.activity.getPackageName(), null));
            this.controller.activity.startActivity(intent);
        } else {
            this.controller.requestPermissions();
        }
    }
}
