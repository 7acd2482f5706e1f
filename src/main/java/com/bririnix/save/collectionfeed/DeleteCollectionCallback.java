package com.bririnix.save.collectionfeed;

import com.bririnix.android.R;
import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionEventType;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.util.Toasts;

/**
 * Hears the deletion of a collection: on success tells the collections list (which loads again)
 * and leaves the editor and the deleted collection's feed behind it; on failure tells the user.
 */
final class DeleteCollectionCallback extends ApiCallback<Object> {
    final CollectionEditFragment fragment;

    DeleteCollectionCallback(CollectionEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        EventBus.instance.post(new CollectionCreatedEvent(this.fragment.collection, CollectionEventType.DELETED));
        if (this.fragment.isResumed()) {
            this.fragment.getFragmentManager().popBackStack();
            this.fragment.getFragmentManager().popBackStack();
        }
    }

    @Override
    public void onFail(ApiError<Object> error) {
        if (this.fragment.getContext() != null) {
            Toasts.showToastResId(this.fragment.getContext(), R.string.request_error);
        }
    }
}
