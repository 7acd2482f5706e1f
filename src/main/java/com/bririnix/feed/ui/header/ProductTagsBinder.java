package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * Binds a media's product tags (shopping) into its tag layout: shown with their icon when the
 * row may show them now, else cleared and hidden. With tag hints enabled the holder hears the
 * view state, which starts the hints once the media is done.
 */
public final class ProductTagsBinder {
    private ProductTagsBinder() {
    }

    /** Whether the item has product tags to show. */
    public static boolean isEligible(FeedItem item) {
        return item.hasProductTags();
    }

    public static void bindProductTags(Context context, ProductTagsHolder holder, FeedItem item, FeedItemViewState state,
                                       boolean show, boolean animate, boolean tagHintsEnabled) {
        if (show && isEligible(item)) {
            holder.tagsLayout.setVisibility(View.VISIBLE);
            holder.bindProductTags(item, state, animate);
            if (tagHintsEnabled) {
                state.addListener(holder);
            } else {
                holder.tagHintsLayout.hideHints();
            }
        } else {
            holder.tagsLayout.removeAllViews();
            holder.tagsLayout.setVisibility(View.GONE);
            if (holder.slideIcon != null) {
                holder.slideIcon.setVisibility(View.GONE);
            }
            holder.tagHintsLayout.hideHints();
            state.removeListener(holder);
        }
    }
}
