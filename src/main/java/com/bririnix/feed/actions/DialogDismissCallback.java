/*
 * Reacts to a custom dialog being dismissed by posting a newly created explore toggle event on the
 * shared event bus, so any subscriber can respond.
 */
package com.bririnix.feed.actions;

import com.bririnix.explore.events.ExploreToggleEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.ui.dialog.DismissListener;

final class DialogDismissCallback implements DismissListener {
    final FeedItemHost host;

    DialogDismissCallback(FeedItemHost host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        EventBus.instance.post(ExploreToggleEvent.create());
    }
}
