/*
 * Handles taps on an ItemActionHolder's frame: when a target is bound it hides the keyboard for
 * the header fragment's view and passes the target's feed item to the fragment controller's
 * listener.
 */
package com.bririnix.archive.grid2;

import android.view.View;

import com.bririnix.archive.fragment.ArchiveHeaderFragment;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.common.util.DisplayUtil;

final class ItemActionClickListener extends TapHandler {
    final ItemActionHolder holder;

    ItemActionClickListener(ItemActionHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTap(View v) {
        // With no target bound the tap is left unhandled and false is returned.
        if (this.holder.itemInfo != null) {
            ItemActionTarget target = this.holder.itemInfo;
            ArchiveHeaderFragment fragment = target.fragment;
            FeedItem item = target.item;
            DisplayUtil.hideKeyboard(fragment.getView());
            fragment.controller.listener.onItemSelected(item);
            return true;
        }
        return false;
    }
}
