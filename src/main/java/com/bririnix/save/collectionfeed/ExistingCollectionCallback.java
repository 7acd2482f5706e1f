/*
 * Handles the server response to an edit of an existing collection. Failure goes straight to the
 * host's error display. Success hands the result to a CollectionCreatedRunnable, which does the UI
 * work.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.SavedCollection;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class ExistingCollectionCallback extends ApiCallback {
    final AddToCollectionFeedFragment host;

    public ExistingCollectionCallback(AddToCollectionFeedFragment addToCollectionFeedFragment) {
        this.host = addToCollectionFeedFragment;
    }

    @Override
    public final void onFail(ApiError apiError) {
        AddToCollectionFeedFragment.showError(this.host);
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to SavedCollection and passed with the host's handler; the runnable
        // checks isResumed itself before touching the fragment.
        com.facebook.tools.dextr.runtime.a.e.a(this.host.handler, new CollectionCreatedRunnable(this, (SavedCollection) result), 1033112331);
    }
}
