/*
 * Gathers the callbacks a carousel row needs into one interface, adding page-change reporting and
 * a default way to play a child video.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.CtaSection;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.media.overlay.OverlayDelegate;

public interface CarouselCallbacks extends OverlayDelegate, MediaGestureCallback, CarouselBindingCallbacks, CarouselImageCallback, CtaSection {
    /**
     * CarouselPageListener passes the parent item, the previous and new child, the row position as
     * parent, then the old and new page indexes.
     */
    void onCarouselPageChanged(FeedItem carouselMedia, FeedItem previousChild, FeedItem currentChild, int parent, int prevIndex, int newIndex);

    /** A zero-rating fallback asks to play a carousel child: as a tap on it. */
    default void onVideoPlayRequested(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        // Forwards to onItemTap with unchanged arguments; implementations can override this to
        // handle play requests separately.
        onItemTap(item, state, position, holder);
    }
}
