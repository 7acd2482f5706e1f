package com.bririnix.save.collections2;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionEventType;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * Handles the create-collection request. On success the new collection is announced, then the
 * media that was the controller's current one when the request started is added to it.
 */
public final class CollectionCreateCallback extends ApiCallback
{
    final CollectionSaveController owner;
    final String collectionName;
    // The controller's media, feedPosition and index when the request started.
    final FeedItem media;
    final int feedPosition;
    final int index;
    
    public CollectionCreateCallback(final CollectionSaveController controller, final String collectionName) {
        super();
        this.owner = controller;
        this.collectionName = collectionName;
        this.media = controller.media;
        this.feedPosition = controller.feedPosition;
        this.index = controller.index;
    }
    
    @Override
    public final void onFail(final ApiError apiError) {
        // The failure toast names the collection that could not be created.
        this.owner.showCreateCollectionFailure(this.collectionName);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final SavedCollection savedCollection = (SavedCollection)o;
        EventBus.instance.post(new CollectionCreatedEvent(savedCollection, CollectionEventType.CREATED));
        final CollectionSaveController owner = this.owner;
        // Put the media that triggered the creation into the new collection
        owner.addToCollection(savedCollection, this.media, this.feedPosition, this.index, null);
    }
}
