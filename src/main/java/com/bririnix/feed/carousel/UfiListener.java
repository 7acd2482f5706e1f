package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Listener for actions to be taken upon tap of UFI buttons.
 */
public interface UfiListener extends UfiActionListener, UfiItemListener {
    /**
     * Received only when the item is not filtered. Filtered taps go to onItemToggled instead.
     */
    void onCommentClick(FeedItem item, FeedItemViewState presenter, int position, UfiViewHolder holder);

    void onLikeClick(FeedItem item, FeedItemViewState presenter, int position);

    void onShareClick(FeedItem item, FeedItemViewState presenter, int position);
}
