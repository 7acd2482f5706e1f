/*
 * Completes an inbox fetch started by StoryRecipientSource.fetch. On success it applies each inbox
 * item to DirectThreadStore, then rebuilds the source's targets from local thread data through
 * loadCachedTargets and applyTargets. On failure it runs the same rebuild from whatever the store
 * already holds. Both paths hold the source's lock and clear its fetching flag, which lets a later
 * fetch start.
 */
package com.bririnix.direct.inbox;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.thread.json.InboxItem;
import com.bririnix.direct.thread.json.InboxResponse;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;

import java.util.List;

final class InboxRecipientsFetchCallback extends ApiCallback {
    final StoryRecipientSource storySource;

    InboxRecipientsFetchCallback(StoryRecipientSource source) {
        super(source.session);
        this.storySource = source;
    }

    @Override
    protected final void onSuccessInBackground(UserSession userSession, Object response) {
        InboxResponse inboxResponse = (InboxResponse) response;
        synchronized (storySource) {
            // The syncer is loaded before any item is applied to the store.
            DirectInboxSyncer.getInstance(storySource.session).ensureLoaded();
            List<InboxItem> inboxItems = inboxResponse.items;
            DirectThreadStore store = DirectThreadStore.getInstance(storySource.session);
            for (InboxItem inboxItem : inboxItems) {
                store.applyThreadUpdate(inboxItem);
            }
            StoryRecipientSource.applyTargets(storySource, StoryRecipientSource.loadCachedTargets(storySource));
            storySource.fetching = false;
        }
    }

    @Override
    protected final void onFailInBackground() {
        synchronized (storySource) {
            StoryRecipientSource.applyTargets(storySource, StoryRecipientSource.loadCachedTargets(storySource));
            storySource.fetching = false;
        }
    }
}
