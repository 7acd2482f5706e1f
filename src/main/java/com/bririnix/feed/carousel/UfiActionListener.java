package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.ui.listener.UfiBaseListener;

/**
 * Listener for actions to be taken upon tap of UFI buttons.
 */
public interface UfiActionListener extends UfiBaseListener {
    /**
     * SaveClickListener calls this for a save tap and passes the binder's own listener as the last
     * argument.
     */
    void onCommentAction(FeedItem item, FeedItemViewState presenter, int position, UfiBaseListener onSaveClickListener);

    /**
     * Fired by both SaveLongClickListener and PressHoldRunnable.
     */
    void onSaveLongClick(FeedItem item, FeedItemViewState presenter, int position);
}
