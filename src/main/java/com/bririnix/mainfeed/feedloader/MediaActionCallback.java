/*
 * On an action, casts the model to FeedModel and asks the shared ModelRegistry to update the entry
 * with that id. A model that is not a FeedModel fails the cast.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.actions.ActionCallback;
import com.bririnix.feed.model.ModelRegistry;
import com.bririnix.feed.model.core.FeedModel;

final class MediaActionCallback implements ActionCallback {
    final FeedCallbackDelegate delegate;

    MediaActionCallback(FeedCallbackDelegate feedCallbackDelegate) {
        this.delegate = feedCallbackDelegate;
    }

    @Override
    public final void onAction(Object model) {
        ModelRegistry.getInstance().update(((FeedModel) model).getId());
    }
}
