/*
 * Handles the server response to a new-collection request from the picker. Failure goes to the
 * host's error display. Success broadcasts the created collection, stops the loading indicator,
 * logs navigation and finishes the activity.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionEventType;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.analytics.navigation.NavigationLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class CreateCollectionCallback extends ApiCallback {
    final AddToCollectionFeedFragment host;

    CreateCollectionCallback(AddToCollectionFeedFragment addToCollectionFeedFragment) {
        this.host = addToCollectionFeedFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        AddToCollectionFeedFragment.showError(this.host);
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast expects the result to be a SavedCollection; subscribers to
        // CollectionCreatedEvent receive it before the activity finishes.
        EventBus.instance.post(new CollectionCreatedEvent((SavedCollection) result, CollectionEventType.CREATED));
        ((ActionBarActivity) this.host.getActivity()).getActionBarService().setIsLoading(false);
        // Navigation is logged with the back stack depth while the activity is still alive, before
        // finish() is called.
        NavigationLogger.logNavigation(this.host, this.host.getFragmentManager().getBackStackEntryCount(), null, null);
        this.host.getActivity().finish();
    }
}
