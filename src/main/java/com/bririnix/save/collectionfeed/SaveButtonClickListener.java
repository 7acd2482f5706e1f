/*
 * Creates a collection from the typed title when the save control is tapped. It shows the loading
 * indicator, disables the title field and sends a create request without media ids. The request
 * runs on the default background executor, and a CollectionCreateCallback handles the reply. An
 * IOException while building the request goes to the fragment's error display.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.collection.CollectionApi;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.io.IOException;

final class SaveButtonClickListener implements View.OnClickListener {
    final CreateCollectionFragment fragment;

    SaveButtonClickListener(CreateCollectionFragment createCollectionFragment) {
        this.fragment = createCollectionFragment;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 177289314);
        try {
            ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(true);
            // The field stays disabled while the request runs; nothing in this listener enables it
            // again.
            this.fragment.titleField.setEnabled(false);
            // The title is trimmed, so "  Trips " is sent as "Trips"; null is passed where the
            // picker passes its selected ids.
            ApiRequest createCollection = CollectionApi.createCollection(this.fragment.userSession, this.fragment.titleField.getText().toString().trim(), this.fragment.getModuleName(), null);
            createCollection.callback = new CollectionCreateCallback(this.fragment);
            // Unlike the picker, which uses its host's schedule, this request goes through
            // TaskScheduler on the default background executor.
            TaskScheduler.schedule(createCollection, BackgroundExecutors.getDefault());
        } catch (IOException e) {
            CreateCollectionFragment.showError(this.fragment);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -25994378, entryId);
    }
}
