/*
 * Sends the picker's current selection to the server when the confirm control is tapped, either as
 * a new collection or as an addition to the host's existing one, chosen by the host's tabMode.
 * Both paths turn on the action bar loading indicator, take the selected media ids from the host's
 * adapter, and pass the request to the host's scheduler with a callback that finishes the screen
 * or reports an error. An IOException while building either request goes to the host's error
 * display.
 */
package com.bririnix.save.collectionfeed;

import com.dalnera.common.network.http.JsonResponseHandler;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.analytics.SaveAnalytics;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.mode.SaveMode;
import com.bririnix.save.model.CollectionResponse;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.model.SavedItem;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class AddToCollectionClickListener implements View.OnClickListener {
    final AddToCollectionFeedFragment host;

    AddToCollectionClickListener(AddToCollectionFeedFragment addToCollectionFeedFragment) {
        this.host = addToCollectionFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        // The entryId returned here is passed to the closing call after the try block, which runs
        // on both the normal path and the IOException path.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 96577425);
        try {
            ApiRequest editRequest;
            // Any tabMode other than the two handled here sends nothing.
            if (this.host.tabMode == SaveMode.ADD_TO_NEW_COLLECTION) {
                AddToCollectionFeedFragment addToCollectionFeedFragment = this.host;
                ((ActionBarActivity) addToCollectionFeedFragment.getActivity()).getActionBarService().setIsLoading(true);
                // This object only feeds the analytics call; the request below is built from the
                // name and ids directly.
                SavedCollection savedCollection = new SavedCollection(addToCollectionFeedFragment.savedCollection.name);
                List<FeedItem> arrayList = new ArrayList<>();
                // selectedItems is keyed by media id, so each selected media appears once in the
                // analytics list.
                for (SavedItem savedItem : addToCollectionFeedFragment.adapter.selectedItems.values()) {
                    arrayList.add(savedItem.media);
                }
                SaveAnalytics.logCreateCollection(savedCollection, arrayList, addToCollectionFeedFragment);
                editRequest = CollectionApi.createCollection(addToCollectionFeedFragment.userSession, addToCollectionFeedFragment.savedCollection.name, addToCollectionFeedFragment.getModuleName(), addToCollectionFeedFragment.adapter.getSelectedIds());
                // The callback is set before schedule is called; on success
                // CreateCollectionCallback stops the loading indicator and finishes the activity.
                editRequest.callback = new CreateCollectionCallback(addToCollectionFeedFragment);
                addToCollectionFeedFragment.schedule(editRequest);
            } else if (this.host.tabMode == SaveMode.ADD_TO_EXISTING_COLLECTION) {
                AddToCollectionFeedFragment editCollection = this.host;
                ((ActionBarActivity) editCollection.getActivity()).getActionBarService().setIsLoading(true);
                UserSession userSession = editCollection.userSession;
                String collectionId = editCollection.savedCollection.id;
                List<String> selectedIds = editCollection.adapter.getSelectedIds();
                String moduleName = editCollection.getModuleName();
                ApiRequest editBuilder = new ApiRequest<>(userSession);
                editBuilder.method = HttpMethod.POST;
                // The collection id fills the %s, so an id of 42 gives the path
                // collections/42/edit/.
                editBuilder = editBuilder.setPath("collections/%s/edit/", new Object[]{collectionId});
                // The ids go as one JSON array string built from getSelectedIds, whose order
                // follows the HashMap keys and is unspecified.
                editBuilder.params.add("added_media_ids", CollectionApi.toJsonArray(selectedIds));
                editBuilder.params.add("module_name", moduleName);
                editBuilder.responseHandler = new JsonResponseHandler<>(CollectionResponse.class);
                editBuilder.signed = true;
                // The callback is attached to the built request, not to the builder.
                ApiRequest builtRequest = editBuilder.build();
                // ExistingCollectionCallback leaves the UI update to CollectionCreatedRunnable,
                // which tags each selected item with this collection's id.
                builtRequest.callback = new ExistingCollectionCallback(editCollection);
                editCollection.schedule(builtRequest);
            }
        } catch (IOException e) {
            AddToCollectionFeedFragment.showError(this.host);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -197822184, entryId);
    }
}
