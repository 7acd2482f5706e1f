/*
 * Wraps CollectionSaveController for media shown with an optional collection, and forwards save
 * taps, long presses and retries to it. onCommentAction records the media, view state and
 * position, then hands itself to the controller as the listener. onHidden later uses those
 * recorded values to add that media to the collection. Media ids are also marked as selected in
 * the adapter's selectedIds.
 */
package com.bririnix.save.collections2;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.carousel.UfiActionListener;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.save.collections.SaveCollectionsAdapter;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.bririnix.store.SaveStore;
import com.dalnera.service.session.UserSession;

public final class SavedCollectionPresenter implements UfiActionListener
{
    private final UserSession userSession;
    private final SaveCollectionsAdapter collectionStore;
    private final SavedCollection collection;
    private final CollectionSaveController presenter;
    private FeedItemViewState holder;
    private int position;
    private FeedItem mediaItem;

    public SavedCollectionPresenter(final SaveCollectionsAdapter collectionStore, final CollectionSaveController presenter, final UserSession userSession, final SavedCollection collection) {
        super();
        this.collectionStore = collectionStore;
        this.presenter = presenter;
        this.userSession = userSession;
        this.collection = collection;
    }

    @Override
    public final void onCommentAction(final FeedItem mediaItem, final FeedItemViewState holder, final int position, final UfiBaseListener ufiBaseListener) {
        this.mediaItem = mediaItem;
        this.holder = holder;
        this.position = position;
        // The id is marked as selected only when the save store already holds the media.
        if (SaveStore.getInstance(this.userSession).contains(mediaItem)) {
            this.collectionStore.selectedIds.add(mediaItem.id);
        }
        this.presenter.onCommentAction(mediaItem, holder, position, this);
    }

    @Override
    public final boolean isCollectionsEnabled() {
        return this.collection != null;
    }

    /**
     * Relies on the fields from the last onCommentAction. The id is marked as selected in all
     * cases, and the collection id is passed as collectionId only when a collection is set.
     */
    @Override
    public final void onHidden() {
        this.collectionStore.selectedIds.add(this.mediaItem.id);
        if (this.collection != null) {
            this.presenter.addToCollection(this.collection, this.mediaItem, this.holder.cachedPosition, this.position, this.collection.id);
        }
        else {
            this.presenter.addToCollection(this.collection, this.mediaItem, this.holder.cachedPosition, this.position, null);
        }
    }

    @Override
    public final void onRetry() {
        this.presenter.toggleSave();
    }

    @Override
    public final void onSaveLongClick(final FeedItem feedItem, final FeedItemViewState feedItemViewState, final int index) {
        // The collection's id goes to the sheet as its collectionId when a collection is set, and
        // null goes otherwise.
        if (this.collection != null) {
            this.presenter.showCollectionsSheet(feedItem, feedItemViewState, index, this.collection.id);
        }
        else {
            this.presenter.showCollectionsSheet(feedItem, feedItemViewState, index, null);
        }
    }
}
