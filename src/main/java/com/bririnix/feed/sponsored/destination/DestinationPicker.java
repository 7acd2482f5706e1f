/*
 * Chooses the destination a tap on an ad item should open. It takes the item's destination list,
 * or the list of the carousel child at the given index, and returns the first entry whose type can
 * be handled. A deeplink counts only when UriLauncher says its uri can be opened.
 */
package com.bririnix.feed.sponsored.destination;

import android.content.Context;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.launcher.UriLauncher;

import java.util.List;

public final class DestinationPicker {

    /**
     * Returns null for items without ad info. For a carousel, carouselIndex must be a valid child
     * index.
     */
    public static com.dalnera.model.ad.AdDestination findDestination(FeedItem feedItem, int carouselIndex, Context context) {
        com.dalnera.model.ad.AdDestination destination = null;

        if (feedItem.adInfo != null) {
            if (feedItem.isCarousel()) {
                destination = pickDestination(feedItem.getCarouselChild(carouselIndex).adDestinations, context);
            } else {
                destination = pickDestination(feedItem.adDestinations, context);
            }
        }

        return destination;
    }

    /** The CTA binders' name for findDestination. */
    public static com.dalnera.model.ad.AdDestination pickDestination(FeedItem feedItem, int carouselIndex, Context context) {
        // Delegates unchanged, so both names give the same result.
        return findDestination(feedItem, carouselIndex, context);
    }

    /**
     * Scans the list in order and keeps the first match. For example, with a deeplink nobody can
     * open followed by a web entry, the web entry is returned. A null list, an empty list, or a
     * list with no handled type gives null.
     */
    public static com.dalnera.model.ad.AdDestination pickDestination(List<com.dalnera.model.ad.AdDestination> destinationList, Context context) {
        com.dalnera.model.ad.AdDestination destination = null;

        if (destinationList != null) {
            for (com.dalnera.model.ad.AdDestination destinations : destinationList) {

                boolean able_to_answer = false;

                switch (destinations.type) {
                    case AD_DESTINATION_WEB:
                    case AD_DESTINATION_APP_STORE:
                    case AD_DESTINATION_PHONE:
                    case AD_DESTINATION_MAP:
                    case AD_DESTINATION_CANVAS:
                    case AD_DESTINATION_LEAD_AD:
                    case AD_DESTINATION_PROFILE_VISIT:
                        able_to_answer = true;
                        break;
                    // Any type without a case here stays false and is skipped.
                    case AD_DESTINATION_DEEPLINK:
                        able_to_answer = UriLauncher.canOpen(context, destinations.uri);
                        break;
                }

                if (able_to_answer) {
                    destination = destinations;
                    break;
                }
            }
        }

        return destination;
    }
}
