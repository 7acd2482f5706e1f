/*
 * Ties impression tracking to one carousel pager. It builds an ImpressionController from an item
 * provider and a viewability adapter that share one viewable listener. It re-evaluates impressions
 * on each scroll and listens on the event bus, so invite events can trigger the same update or
 * pause and resume the timing.
 */
package com.bririnix.feed.ad;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.view.View;

import com.bririnix.feed.impression.ImpressionController;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;

public final class SuggestedInvitesScrollListener extends OnScrollListener {
    /**
     * Created during field initialisation with this listener as owner; it reads pager and
     * viewableListener only when an event arrives, after the constructor has set them.
     */
    private final EventReceiver<InviteEvent> eventListener = new InviteEventListener(this);
    final ImpressionController pager;
    private final RecyclerView recyclerView;
    final SuggestedInvitesViewableListener viewableListener;

    public SuggestedInvitesScrollListener(RecyclerView recyclerView, InviteCardAdapter adapter, SuggestedInvitesViewableListener viewableListener) {
        this.recyclerView = recyclerView;
        this.viewableListener = viewableListener;
        // The controller asks the provider for items by index and the viewability adapter for
        // binding and impression callbacks.
        this.pager = new ImpressionController(new InviteItemProvider(this, adapter), this.recyclerView, new InviteViewabilityAdapter(this.recyclerView, adapter, this.viewableListener));
        // Registered at construction, for the InviteEvent type only; released while the pager is
        // off the window (its screen's view is gone), and registered again when it comes back.
        EventBus.instance.register(InviteEvent.class, this.eventListener);
        this.recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                EventBus.instance.register(InviteEvent.class, eventListener);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                EventBus.instance.unregister(InviteEvent.class, eventListener);
            }
        });
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Every scroll step, in either direction, re-runs the controller so cards entering or
        // leaving view start or end impressions.
        this.pager.update();
    }
}
