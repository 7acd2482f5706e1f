package com.dalnera.creation.capture.quickcapture;

import android.widget.PopupMenu;

/**
 * The more options menu closed: the controller lets it go, and its icon shows what is now set.
 */
final class MoreOptionsDismissListener implements PopupMenu.OnDismissListener {
    final BrandedContentTagController controller;

    MoreOptionsDismissListener(BrandedContentTagController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        this.controller.menu = null;
        this.controller.updateIcon();
    }
}
