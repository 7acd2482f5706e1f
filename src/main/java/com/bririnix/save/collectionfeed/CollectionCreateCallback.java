/*
 * Handles the reply to a create-collection request made by CreateCollectionFragment. A failure
 * shows that fragment's unknown-error message. A success posts a CollectionCreatedEvent of type
 * CREATED on the EventBus, stops the action bar spinner and sends a back press to the activity.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionEventType;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class CollectionCreateCallback extends ApiCallback {
   final CreateCollectionFragment fragment;

   public CollectionCreateCallback(CreateCollectionFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onFail(ApiError error) {
      CreateCollectionFragment.showUnknownError(this.fragment);
   }

   @Override
   public final void onSuccess(Object response) {
      // The response must be a SavedCollection, or the cast throws.
      SavedCollection collection = (SavedCollection)response;
      EventBus.instance.post(new CollectionCreatedEvent(collection, CollectionEventType.CREATED));
      ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().setIsLoading(false);
      this.fragment.getActivity().onBackPressed();
   }
}
