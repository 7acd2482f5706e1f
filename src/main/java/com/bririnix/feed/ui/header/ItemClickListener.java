/*
 * Click listener that passes its stored feed item and position to an ItemActionListener's
 * onItemClick. A null listener makes the tap do nothing.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;

public final class ItemClickListener implements View.OnClickListener {
    final ItemActionListener actions;
    final FeedItem item;
    final int position;

    public ItemClickListener(ItemActionListener actions, FeedItem item, int position) {
        this.actions = actions;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1166878529);
        // The Logger calls around this check still run when actions is null.
        if (this.actions != null) {
            this.actions.onItemClick(this.item, this.position);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -477604528, traceId);
    }
}
