/*
 * Applies a successful edit of an existing collection to the local state. It copies the server's
 * collection into the host, tags each selected media with the collection id and announces each one
 * on the event bus. It then logs navigation and finishes the activity.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.CollectionMediaEvent;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.model.SavedItem;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.events.EventBus;

final class CollectionCreatedRunnable implements Runnable {
    final ExistingCollectionCallback callback;
    final SavedCollection collection;

    CollectionCreatedRunnable(ExistingCollectionCallback existingCollectionCallback, SavedCollection savedCollection) {
        this.callback = existingCollectionCallback;
        this.collection = savedCollection;
    }

    @Override
    public final void run() {
        // If the host is not resumed, the whole update is skipped and this success leaves no local
        // trace.
        if (this.callback.host.isResumed()) {
            this.callback.host.savedCollection.copyFrom(this.collection);
            SavePickerAdapter savePickerAdapter = this.callback.host.adapter;
            SavedCollection savedCollection = this.collection;
            for (SavedItem savedItem : savePickerAdapter.selectedItems.values()) {
                // Adding the id lets UnsavedMediaFilter, which checks savedCollectionIds against
                // the host's collection id, reject these items from now on.
                savedItem.media.savedCollectionIds.add(savedCollection.id);
                EventBus.instance.post(new CollectionMediaEvent(savedItem, savedCollection));
            }
            // Navigation is logged with the current back stack depth before finish() is called.
            NavigationLogger.logNavigation(this.callback.host, this.callback.host.getFragmentManager().getBackStackEntryCount(), null, null);
            this.callback.host.getActivity().finish();
        }
    }
}
