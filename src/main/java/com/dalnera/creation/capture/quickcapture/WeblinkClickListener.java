/*
 * Sends a tap on the link button to the controller's onEditClicked and reports the tap consumed.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class WeblinkClickListener extends TapHandler {
    final BrandedContentTagController controller;

    WeblinkClickListener(BrandedContentTagController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View v) {
        this.controller.onEditClicked();
        return true;
    }
}
