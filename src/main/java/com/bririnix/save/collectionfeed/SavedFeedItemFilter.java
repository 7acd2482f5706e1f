/*
 * Media filter for the collection feed. An item passes only if its visibility is null or DEFAULT
 * and it is saved, either in the pending-save store or listed in the adapter's selected ids. On
 * the collection feed tab it must also be selected or belong to the fragment's selected
 * collection.
 */
package com.bririnix.save.collectionfeed;

import com.dalnera.model.mediatype.MediaVisibility;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.save.state.CollectionTab;
import com.bririnix.store.PendingSaveStore;

final class SavedFeedItemFilter implements MediaFilter {
    final CollectionFeedFragment fragment;

    SavedFeedItemFilter(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final boolean accept(Object input) {
        boolean isVisible;
        boolean isSaved;
        FeedItem feedItem = (FeedItem) input;
        // A missing visibility counts as visible.
        if (feedItem.visibility == null || feedItem.visibility == MediaVisibility.DEFAULT) {
            isVisible = true;
        } else {
            isVisible = false;
        }
        if (PendingSaveStore.getInstance(this.fragment.userSession).isSaved(feedItem) || this.fragment.adapter.selectedIds.contains(feedItem.id)) {
            isSaved = true;
        } else {
            isSaved = false;
        }
        // In a collection feed only media of the selected collection is kept
        boolean inCollection;
        if (this.fragment.collectionTab != CollectionTab.COLLECTION_FEED) {
            inCollection = true;
        } else if (this.fragment.adapter.selectedIds.contains(feedItem.id) || feedItem.savedCollectionIds.contains(this.fragment.selectedCollection.id)) {
            inCollection = true;
        } else {
            inCollection = false;
        }
        if (!isVisible || !isSaved) {
            return false;
        }
        return inCollection;
    }
}
