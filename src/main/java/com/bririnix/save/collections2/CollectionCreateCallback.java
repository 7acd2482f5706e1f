package com.bririnix.save.collections2;

import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionEventType;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * Handles the create-collection request. On success the new collection is announced, then the
 * controller's current media is added to it.
 */
public final class CollectionCreateCallback extends ApiCallback
{
    final CollectionSaveController owner;
    final String collectionName;
    
    public CollectionCreateCallback(final CollectionSaveController controller, final String collectionName) {
        super();
        this.owner = controller;
        this.collectionName = collectionName;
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
        // media, feedPosition and index are read from the controller when the response arrives.
        // They belong to the last item the controller was bound to, which may differ from the item
        // current when the request started.
        final CollectionSaveController owner = this.owner;
        // Put the media that triggered the creation into the new collection
        owner.addToCollection(savedCollection, owner.media, owner.feedPosition, owner.index, null);
    }
}
