/*
 * Completes the share-targets request started by StoryRecipientSource.fetch and updates the
 * source's lists while holding its lock. On success it rebuilds targets from the response, skips
 * and soft-reports any target with no users, rebuilds recipients and saves the targets to the
 * cache. On failure it marks the source as not loaded; if the cache holds targets, it restores
 * them and sets fromCache. onFinish runs after either path, clearing fetching and posting
 * StoryRecipientsChangedEvent.
 */
package com.bririnix.direct.inbox;

import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.bririnix.direct.thread.json.ShareTargetsResponse;

import java.util.Collections;
import java.util.List;

final class RecipientsFetchCallback extends ApiCallback {
    final StoryRecipientSource storySource;

    RecipientsFetchCallback(StoryRecipientSource source) {
        super(source.session);
        this.storySource = source;
    }

    @Override
    protected final void onSuccessInBackground(UserSession userSession, Object response) {
        ShareTargetsResponse shareTargets = (ShareTargetsResponse) response;
        synchronized (storySource) {
            storySource.loaded = true;
            storySource.targets.clear();
            for (DirectShareTarget target : StoryShareTargets.buildShareTargets(storySource.context, userSession, shareTargets.targets, storySource.preferFullnames)) {
                // A target with no users is logged with its thread id, or null when it has no key,
                // and is left out of the list.
                if (Collections.unmodifiableList(target.recipients).isEmpty()) {
                    DirectThreadKey threadKey = target.threadKey;
                    ErrorLogger.getInstance().softReport("DirectStoryRecipientSource", "No users in story share target with thread ID: " + (threadKey == null ? null : threadKey.threadId), false, 1000);
                } else {
                    storySource.targets.add(target);
                }
            }
            storySource.recipients.clear();
            // Recipients come from the raw response items through collectRecipients, not from the
            // filtered target list.
            storySource.recipients.addAll(StoryShareTargets.collectRecipients(shareTargets.targets));
            storySource.cache.setShareTargets(storySource.targets);
        }
    }

    @Override
    protected final void onFailInBackground() {
        synchronized (storySource) {
            storySource.loaded = false;
            List<DirectShareTarget> shareTargets = storySource.cache.getShareTargets();
            if (!shareTargets.isEmpty()) {
                storySource.targets.clear();
                storySource.targets.addAll(shareTargets);
                storySource.recipients.clear();
                for (DirectShareTarget target : shareTargets) {
                    // Only non-group cached targets add a recipient, namely their first user;
                    // members of group targets are not restored into recipients.
                    if (!target.isGroup()) {
                        storySource.recipients.add(Collections.unmodifiableList(target.recipients).get(0));
                    }
                }
                storySource.fromCache = true;
            }
        }
    }

    @Override
    public final void onFinish() {
        synchronized (storySource) {
            storySource.fetching = false;
            EventBus.instance.post(new StoryRecipientsChangedEvent());
        }
    }
}
