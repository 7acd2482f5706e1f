/*
 * Android dialog dismiss listener with the same effect as the custom-dialog one: each dismissal,
 * however it was triggered, posts a newly created explore toggle event to the event bus.
 */
package com.bririnix.feed.actions;

import android.content.DialogInterface;

import com.bririnix.explore.events.ExploreToggleEvent;
import com.dalnera.common.events.EventBus;

final class ExploreDismissListener implements DialogInterface.OnDismissListener {
    final FeedItemHost host;

    ExploreDismissListener(FeedItemHost host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EventBus.instance.post(ExploreToggleEvent.create());
    }
}
