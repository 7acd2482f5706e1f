/*
 * Per-session holder of the story share targets and the recipients drawn from them, each user kept
 * once. The fetch callbacks in this package fill it. fetch uses experiment flags to pick one of
 * three loaders: the share-targets request, an inbox request or a background task. Results reach
 * targets and recipients through applyTargets or RecipientsFetchCallback, both of which post
 * StoryRecipientsChangedEvent, and readers get copies of the lists. The public methods synchronize
 * on the instance, which is the same lock the callbacks take.
 */
package com.bririnix.direct.inbox;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.thread.InboxApi;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.task.BackgroundTask;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.config.Experiments;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.ui.theme.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class StoryRecipientSource implements UserSessionListener {
    public final Context context;
    public final ShareTargetCache cache;
    /**
     * Set when a request is sent and cleared by that request's callback; while it is true, fetch
     * does nothing.
     */
    public boolean fetching = false;
    public boolean loaded = false;
    /**
     * True when the lists were restored from the cache after a failed request; hasData counts this
     * as having data.
     */
    public boolean fromCache = false;
    public final List<DirectShareTarget> targets = new ArrayList<>();
    public final List<PendingRecipient> recipients = new ArrayList<>();
    public final boolean preferFullnames;
    public final UserSession session;
    /**
     * Created on first use by loadCachedTargets and reused for every later reload.
     */
    private ShareTargetSearch fetcher;
    private final BackgroundTask listener = new StoryRecipientsLoadTask(this);

    @Override
    public synchronized void onUserSessionWillEnd(boolean clear) {
        this.fromCache = false;
        this.loaded = false;
        this.targets.clear();
        this.recipients.clear();
        // Only a clearing session end removes the persisted targets; otherwise they stay for the
        // next load.
        if (clear) {
            this.cache.store.remove(this.cache.key);
        }
    }

    /**
     * Returns one instance per session, kept in the session's components map and created with the
     * app context the first time it is asked for.
     */
    public static synchronized StoryRecipientSource getInstance(UserSession userSession) {
        StoryRecipientSource source;
        synchronized (StoryRecipientSource.class) {
            source = (StoryRecipientSource) userSession.components.get(StoryRecipientSource.class);
            if (source == null) {
                source = new StoryRecipientSource(AppContextHolder.context, userSession);
                userSession.components.put(StoryRecipientSource.class, source);
            }
        }
        return source;
    }

    public synchronized boolean hasData() {
        return this.loaded || this.fromCache;
    }

    public synchronized List<DirectShareTarget> getTargets() {
        // With this experiment on, every read rebuilds the lists from local threads, which also
        // posts StoryRecipientsChangedEvent.
        if (Experiments.directStoryReloadRecipients.get().booleanValue()) {
            applyTargets(this, loadCachedTargets(this));
        }
        // Returns a copy, so callers can iterate it while callbacks replace the list.
        return new ArrayList(this.targets);
    }

    public synchronized boolean isFetching() {
        return this.fetching;
    }

    public synchronized void fetch() {
        // While fetching is set, this method is a no-op.
        if (!this.fetching) {
            ApiRequest request;
            if (!Experiments.directStoryRecipientsFromInbox.get().booleanValue()) {
                this.fetching = true;
                request = InboxApi.createRecipientsRequest(this.session, null, true, "raven");
                request.callback = new RecipientsFetchCallback(this);
                AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
            } else if (Experiments.directStoryFetchInbox.get().booleanValue()) {
                this.fetching = true;
                request = InboxApi.createInboxRequest(this.session);
                request.callback = new InboxRecipientsFetchCallback(this);
                AnalyticsPoster.schedule(request, BackgroundExecutors.getDefault());
            } else {
                // This branch leaves fetching unset, so repeated calls can schedule the task
                // again.
                AnalyticsPoster.schedule(this.listener, BackgroundExecutors.getDefault());
            }
        }
    }

    /**
     * The targets known now, for a share list with no query (the reshare sheet); the first call
     * before any load starts one.
     */
    public synchronized TargetListResult getCachedTargets() {
        // Every call triggers fetch until something is loaded, but fetch ignores calls while a
        // request is running; the returned copy can be empty.
        if (!hasData()) {
            fetch();
        }
        return new TargetListResult(new ArrayList<>(this.targets));
    }

    /** A thread was deleted: its target goes from the list. */
    public synchronized void onThreadRemoved(DirectThreadKey threadKey) {
        boolean removed = false;
        for (Iterator<DirectShareTarget> it = this.targets.iterator(); it.hasNext(); ) {
            DirectShareTarget target = it.next();
            // A null key matches nothing. Single-user targets built by StoryShareTargets have a
            // null key and are never removed here.
            if (threadKey != null && threadKey.equals(target.threadKey)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            // Users of the removed target who are in no other target go too.
            List<PendingRecipient> kept = new ArrayList<>();
            for (DirectShareTarget target : this.targets) {
                kept.addAll(Collections.unmodifiableList(target.recipients));
            }
            this.recipients.retainAll(kept);
            EventBus.instance.post(new StoryRecipientsChangedEvent());
        }
    }

    public synchronized List<PendingRecipient> getRecipients() {
        return new ArrayList(this.recipients);
    }

    /**
     * Private, so instances come only from getInstance; the cache key includes the user id, which
     * gives each account its own entry.
     */
    private StoryRecipientSource(Context context, UserSession userSession) {
        this.context = context;
        this.session = userSession;
        this.preferFullnames = ThemeUtils.getBoolean(this.context, R.attr.directPreferFullnames, false);
        this.cache = new ShareTargetCache("direct_story_recipients_" + this.session.userId);
    }

    /**
     * Builds targets from locally stored threads instead of the network. It loads the syncer,
     * reloads the search with an empty query and takes its targets with no extra targets added.
     * getTargets and InboxRecipientsFetchCallback call it while holding the source's lock, which
     * also guards the fetcher created here on first use.
     */
    public static TargetListResult loadCachedTargets(StoryRecipientSource source) {
        DirectInboxSyncer.getInstance(source.session).ensureLoaded();
        if (source.fetcher == null) {
            source.fetcher = new ShareTargetSearch(source.context, source.session, Experiments.directStoryRecipientsConfig.get(), "raven", true, true, true, false, source.preferFullnames, true);
        }
        source.fetcher.reload("");
        return new TargetListResult(source.fetcher.withNewTargets(Collections.emptyList()));
    }

    /**
     * Replaces both lists. Targets without users are soft-reported and dropped; every other target
     * is kept, and its users are added to recipients once per user id. For example, targets [A, B]
     * and [B, C] give recipients A, B, C. loaded is set even when the result is empty.
     */
    public static void applyTargets(StoryRecipientSource source, TargetListResult result) {
        synchronized (source) {
            source.loaded = true;
            source.targets.clear();
            source.recipients.clear();
            List<DirectShareTarget> targets = result.targets;
            Set<Object> seen = new HashSet();
            for (DirectShareTarget target : targets) {
                if (Collections.unmodifiableList(target.recipients).isEmpty()) {
                    DirectThreadKey threadKey = target.threadKey;
                    ErrorLogger.getInstance().softReport("DirectStoryRecipientSource", "No users in story share target with threadId: " + (threadKey == null ? null : threadKey.threadId), false, 1000);
                } else {
                    source.targets.add(target);
                    for (PendingRecipient user : Collections.unmodifiableList(target.recipients)) {
                        if (!seen.contains(user.id)) {
                            seen.add(user.id);
                            source.recipients.add(user);
                        }
                    }
                }
            }
            EventBus.instance.post(new StoryRecipientsChangedEvent());
        }
    }
}
