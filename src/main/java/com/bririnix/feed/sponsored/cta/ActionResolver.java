/*
 * Picks which destination a sponsored item's CTA shows and which entry type goes with it. The
 * entry type is set only for web, app store and lead-form destinations, and only when the matching
 * experiment flag is on.
 */
package com.bririnix.feed.sponsored.cta;

import android.content.Context;
import android.util.Pair;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.destination.DestinationPicker;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.bririnix.watchandmore.EntryType;
import com.dalnera.experiments.AccessExperiments;

public final class ActionResolver {

    // Pick an action to display on the CTA
    public static Pair<EntryType, com.dalnera.model.ad.AdDestination> resolveAction(FeedItem item, FeedItemViewState viewModel, Context context) {

        EntryType entryType = null;
        com.dalnera.model.ad.AdDestination destination = null;

        // Look for a specific action to display
        if (viewModel.source != FeedSource.AD_BAKEOFF
                && (!item.isCarousel() || item.isCarousel() && AccessExperiments.adWatchbrowseCarouselEnabled.get())) {
            // The view state's cachedPosition is used as the carousel child index for the lookup.
            destination = DestinationPicker.findDestination(item, viewModel.cachedPosition, context);
            if (destination != null) {
                // Each destination type has its own flag. For example, a web destination with the
                // browse flag off keeps a null entry type but is still returned.
                if (destination.type == com.dalnera.model.mediatype.AdDestinationType.AD_DESTINATION_WEB
                        && AccessExperiments.adWatchbrowseEnabled.get()) {
                    entryType = EntryType.BROWSE;
                } else if (destination.type == com.dalnera.model.mediatype.AdDestinationType.AD_DESTINATION_APP_STORE
                        && AccessExperiments.adWatchinstallEnabled.get()) {
                    entryType = EntryType.INSTALL;
                } else if (destination.type == com.dalnera.model.mediatype.AdDestinationType.AD_DESTINATION_LEAD_AD
                        && AccessExperiments.adWatchleadEnabled.get()) {
                    entryType = EntryType.LEAD;
                }
            }
        }

        // Both parts are null for ad bakeoff sources, for carousels while the carousel flag is
        // off, and for items without a usable destination.
        return new Pair<>(entryType, destination);
    }

}
