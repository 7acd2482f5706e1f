/*
 * Reacts to ShowLikersEvent from the bus for the tap controller. When the tapped item's
 * attribution names the boomerang media type, it shows a boomerang modal, built once and kept on
 * the controller so later taps and onPause use the same instance.
 */
package com.bririnix.feed.media.taps;

import com.bririnix.feed.items.FeedMediaType;
import com.bririnix.feed.ui.text.ShowLikersEvent;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.ui.dialog.boomerang.BoomerangModalDialog;

final class AttributionTapListener implements EventReceiver<ShowLikersEvent> {
    final FeedTapController controller;

    AttributionTapListener(FeedTapController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(ShowLikersEvent event) {
        // The attribution is matched without regard to case against the enum constant's name, so
        // any other attribution is ignored here.
        if (!event.item.attribution.equalsIgnoreCase(FeedMediaType.BOOMERANG.name())) {
            return;
        }
        FeedTapController feedTapController = this.controller;
        // The dialog lives on the controller, not in this listener, because onPause dismisses it
        // through that field.
        if (feedTapController.attributionDialog == null) {
            feedTapController.attributionDialog = new BoomerangModalDialog(feedTapController.fragment);
        }
        feedTapController.attributionDialog.showBoomerangModal(this.controller.fragment.getContext(), "ig_feed_story_attribution_test");
    }
}
