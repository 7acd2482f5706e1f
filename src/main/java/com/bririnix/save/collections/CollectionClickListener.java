/*
 * Handles a tap on one collection in the save picker: the picker fragment's save handler adds that
 * fragment's current media item, with its source module, position and session info, to the tapped
 * collection, and then the hosting activity's onBackPressed is called.
 */
package com.bririnix.save.collections;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.collectionfeed.SaveCollectionsFragment;
import com.bririnix.save.model.SavedCollection;

final class CollectionClickListener implements View.OnClickListener {
    final CollectionPickerAdapter host;
    final SavedCollection collection;

    CollectionClickListener(CollectionPickerAdapter collectionsAdapter2, SavedCollection savedCollection) {
        this.host = collectionsAdapter2;
        this.collection = savedCollection;
    }
    @Override
    public final void onClick(View view) {
        // The value returned here is passed to the closing Logger call below, so the two calls
        // bracket one traced span.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -357588353);
        SaveCollectionsFragment saveCollectionsFragment = this.host.controller;
        SavedCollection savedCollection = this.collection;
        saveCollectionsFragment.saveHandler.addToCollection(savedCollection, saveCollectionsFragment.mediaItem, saveCollectionsFragment.sourceModule, saveCollectionsFragment.sourcePosition, saveCollectionsFragment.sessionInfo);
        ((Activity) saveCollectionsFragment.getContext()).onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -407222345, traceId);
    }
}
