/*
 * On each click, builds a new popup menu anchored to the controller's more options button rather
 * than to the view passed in, and adds the link and business partner items. It then attaches the
 * controller's shared item and dismiss listeners, stores the menu on the controller and shows it.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;
import android.widget.PopupMenu;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.touch.DragCallbacks;

/**
 * The post-capture more options button: opens its menu (the story's link and business partner)
 * under the button.
 */
final class MoreOptionsClickListener implements DragCallbacks {
    final BrandedContentTagController controller;

    MoreOptionsClickListener(BrandedContentTagController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onClick(View view) {
        BrandedContentTagController controller = this.controller;
        PopupMenu menu = new PopupMenu(view.getContext(), controller.moreOptionsButton);
        menu.getMenu().add(R.string.weblink_label);
        menu.getMenu().add(R.string.tag_business_partner);
        menu.setOnMenuItemClickListener(controller.menuListener);
        menu.setOnDismissListener(controller.dismissListener);
        // The controller keeps the open menu until its dismiss listener clears the field again.
        controller.menu = menu;
        menu.show();
        // True reports the click as handled.
        return true;
    }
}
