/*
 * Keeps a carousel row's view state in step with its pager and starts playback when a video page
 * is selected. A page change writes the slot index, a selection writes the position and may call
 * the shared autoplay controller, and a return to idle cancels any scale transition still set on
 * the state.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundPageListener;
import com.dalnera.common.ui.widget.reboundviewpager.ScrollState;
import com.dalnera.model.mediatype.MediaType;

public final class CarouselPageChangeListener extends ReboundPageListener {
    final FeedBindingContext binder;
    final FeedItemViewState media;
    final FeedItem mediaItem;
    final CarouselViewHolder holder;

    public CarouselPageChangeListener(FeedBindingContext feedBindingContext,
                                      FeedItemViewState feedItemViewState,
                                      FeedItem feedItem,
                                      CarouselViewHolder carouselViewHolder) {
        binder = feedBindingContext;
        media = feedItemViewState;
        mediaItem = feedItem;
        holder = carouselViewHolder;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // Only the idle state acts, so dragging and settling leave the transition running; the
        // null check covers a state with no transition set.
        if (state == ScrollState.IDLE) {
            FeedItemViewState feedItemViewState = this.media;
            if (feedItemViewState.scaleTransition != null)
                feedItemViewState.scaleTransition.cancel();
        }
    }

    @Override
    public final void onPageChanged(int position, int previousPosition) {
        media.setSlotIndex(position);
    }

    @Override
    public final void onPageSelected(int position, int previousPosition) {
        FeedItem selectedItem = this.mediaItem.getCarouselItem(position);
        this.media.setPosition(position);
        // Only video pages start playback. The pager's current view must carry a FeedItemHolder
        // tag or the cast throws, and the state's mute flag is passed on to the call.
        if (selectedItem.mediaType == MediaType.VIDEO)
            this.binder.feedManager.playVideo(this.mediaItem, this.media, (FeedItemHolder) this.holder.pager.currentView.getTag(), "autoplay", this.media.isMuted);
    }
}
