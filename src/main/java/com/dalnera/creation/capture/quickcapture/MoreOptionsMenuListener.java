package com.dalnera.creation.capture.quickcapture;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * An item of the post-capture more options menu (the link, the business partner) was picked: the
 * editor for the tag and link opens, or the options of the ones already set.
 */
final class MoreOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    final BrandedContentTagController controller;

    MoreOptionsMenuListener(BrandedContentTagController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.controller.onEditClicked();
        return true;
    }
}
