/*
 * Holds, for one user session, the in-memory copy of the direct inbox: one DirectMessageStore per
 * thread key, two sorted key sets that split inbox threads from pending (request) threads, a
 * prefix index for thread search, and the list of outgoing mutations that still need the server.
 * Server data comes in through applyThreadSnapshot, upsertThreadFromUpdate and applyThreadPage,
 * and local sends through addMessage and applyMutation. Most changes post a ThreadUpdatedEvent (or
 * a deletion or removal event) on the EventBus and schedule a delayed refresh runnable. Nearly
 * every method synchronizes on the store instance, so nested calls re-enter the same lock.
 * Refresh, expiry and recent-thread work runs on a background handler, and onUserSessionWillEnd
 * clears the maps and nulls the media coordinators.
 */
package com.bririnix.direct.inbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;
import com.bririnix.direct.inbox.sync.DirectInboxSyncer;
import com.bririnix.direct.inbox.sync.RemoveMessageTask;
import com.bririnix.direct.inbox.sync.SyncPolicy;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectItemKey;
import com.bririnix.direct.model.DirectMessageState;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.direct.model.ItemKey;
import com.bririnix.direct.model.SharedMedia;
import com.bririnix.direct.model.ThreadState;
import com.bririnix.direct.model.UploadState;
import com.bririnix.direct.send.error.SendError;
import com.bririnix.direct.thread.json.InboxItem;
import com.bririnix.direct.thread.json.InboxPayload;
import com.bririnix.direct.thread.json.InboxResponse;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.VisualMessagesPage;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.bririnix.reels.data.model.ReelShareType;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.lang.base.Function;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.threading.BackgroundLooper;
import com.dalnera.common.threading.ThreadChecks;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.concurrent.SerialScheduler;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectItemUpdate;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.model.direct.DirectVisualMessage;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.dalnera.user.account.User;
import com.dalnera.user.search.PrefixIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Registered as a component of its UserSession, so each session has its own store; as a
 * UserSessionListener it drops its thread data when that session ends.
 */
public final class DirectThreadStore implements UserSessionListener {

    public final UserSession session;
    public final Context context;

    /**
     * Set to null by onUserSessionWillEnd; releaseMedia checks for that null, but enqueueReelTask
     * uses the field directly.
     */
    public VisualMessageMediaCoordinator visualMediaCoordinator;
    /**
     * Its queue is shut down or paused only when its enabled flag is set, both at session end and
     * in releaseMedia.
     */
    private PendingUploadTracker permanentMediaCoordinator;

    /**
     * Written by inbox snapshots and setLastSeenCursorsFromInbox, returned by getInboxFilter,
     * getMegaphone and getPagingInfo, and nulled by clearInboxFilter and dismissMegaphone; all six
     * read or write this one field.
     */
    private PagingInfo inboxFilter;
    /**
     * The viewer wrapped as a recipient; excludeSelf removes it from recipient lists by
     * PendingRecipient equality.
     */
    private final PendingRecipient selfRecipient;
    /**
     * A thread is indexed only while it is not excluded from search. It is taken out before its
     * entry is updated and put back afterwards, so the index reflects the current title and
     * recipients.
     */
    private final ThreadSearchIndex threadCache;
    /**
     * Null until an inbox snapshot, or a direct call to setLastSyncTime, stores a value.
     */
    private Long lastSyncTime;

    // Keys of the threads shown in the inbox.
    private final TreeSet<DirectThreadKey> inboxThreadKeys;

    // Keys of the pending threads.
    private final TreeSet<DirectThreadKey> pendingThreadKeys;

    // Thread entries by key.
    private final Map<DirectThreadKey, DirectMessageStore> threadSummaries;

    // Pending mutations.
    private final List<SendMessageBase> pendingMutations;

    /**
     * Runs recentRunnable on the main thread once refreshRecentThreads has published a new list.
     */
    private final Handler mainHandler;
    /**
     * Runs the refresh and expiry runnables off the main thread.
     */
    private final Handler backgroundHandler;
    /**
     * A single instance, so removeCallbacks or cancel in scheduleRefresh can drop an earlier
     * scheduled run before a new one is posted.
     */
    private final Runnable refreshRunnable;

    // Thread key and expiry time of the next expiring message. Null if none is scheduled.
    private Pair<DirectThreadKey, Long> expiringTimer;
    /**
     * Fires at the time held in expiringTimer and calls back into refreshExpiringThread.
     */
    private final Runnable expiryRunnable;
    /**
     * Volatile so a thread that reads it without the store's lock still sees the list last
     * assigned in refreshRecentThreads.
     */
    public volatile List<DirectThreadKey> recentThreadKeys;
    private final Runnable recentRunnable;

    // In-memory thread store state.
    private ThreadState threadState;

    // Name of the caller that scheduled the latest refresh.
    public String pendingToken;

    /**
     * Static synchronized, so two threads asking for the same session's store at once cannot both
     * find it missing and create two instances. The instance is cached in the session's components
     * map under this class.
     */
    public static synchronized DirectThreadStore getInstance(UserSession userSession) {
        DirectThreadStore instance = (DirectThreadStore) userSession.components.get(DirectThreadStore.class);
        if (instance == null) {
            instance = new DirectThreadStore(userSession);
            userSession.components.put(DirectThreadStore.class, instance);
        }
        return instance;
    }

    /**
     * Builds empty collections and the three runnables bound to this store, and takes the Context
     * from the app-wide holder rather than from the session.
     */
    private DirectThreadStore(UserSession userSession) {
        this.threadSummaries = new HashMap();
        this.inboxThreadKeys = new TreeSet();
        this.pendingThreadKeys = new TreeSet();
        this.pendingMutations = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.backgroundHandler = new Handler(BackgroundLooper.get());
        this.refreshRunnable = new ScheduledRefreshRunnable(this);
        this.expiryRunnable = new ExpiringMessageRunnable(this);
        this.recentRunnable = new RecentThreadsRunnable(this);
        this.threadState = new ThreadState((byte) 0);
        this.session = userSession;
        this.selfRecipient = new PendingRecipient(userSession.user);
        this.context = AppContextHolder.context;
        this.visualMediaCoordinator = new VisualMessageMediaCoordinator(this, this.context);
        this.permanentMediaCoordinator = new PendingUploadTracker(this.session, this.context);
        this.threadCache = new ThreadSearchIndex();
    }

    /**
     * shouldFlush is passed as applySnapshotList's pending flag and receivedInboxSnapshot as its
     * sendToBottom flag. With shouldFlush true the threads go to the pending set and the
     * inbox-wide fields below are left unchanged. With receivedInboxSnapshot true the matching key
     * set is cleared first. beginSnapshot is called on every path, but endSnapshot only when
     * shouldFlush is false.
     */
    public final void applyThreadSnapshot(
            InboxResponse inboxResponse, boolean shouldFlush, boolean receivedInboxSnapshot) {
        DirectInboxSyncer.getInstance(this.session).beginSnapshot();
        synchronized (this) {
            InboxPayload inbox = inboxResponse.inbox;
            applySnapshotList(inbox.threads, shouldFlush, receivedInboxSnapshot);
            // Only an inbox snapshot carries the pending count, paging info, sync time, seen
            // cursor and oldest-thread cursor that describe the whole inbox.
            if (!shouldFlush) {
                this.threadState.pendingCount = inboxResponse.pendingRequestsCount;
                this.inboxFilter = inboxResponse.pagingInfo;
                setLastSyncTime(inboxResponse.lastSyncTime);
                setSeenCursor(inboxResponse.seenCursor);
                this.threadState.oldestCursor = inbox.oldestCursor;
                this.threadState.hasOlder = inbox.hasOlder();
            }
        }
        // Posted after the lock is released, so listeners that call back into the store do not run
        // while this call holds it.
        EventBus.instance.post(new ThreadsChangedEvent());
        if (!shouldFlush) {
            DirectInboxSyncer.getInstance(this.session).endSnapshot();
        }
    }

    /**
     * Stores a new ThreadState built from resolvedState, not the caller's instance, so the
     * caller's object and the store's state are different objects.
     */
    public final synchronized void setState(ThreadState resolvedState) {
        this.threadState = new ThreadState(resolvedState);
    }

    final synchronized void setPendingCount(int pendingCount) {
        this.threadState.pendingCount = pendingCount;
    }

    private synchronized void setSeenCursor(long cursor) {
        this.threadState.seenCursor = cursor;
    }

    public final synchronized void setLatestSequence(long maxSequence) {
        this.threadState.latestSequence = maxSequence;
    }

    public final synchronized long getLatestSequence() {
        return this.threadState.latestSequence;
    }

    /**
     * Decides whether a mutation stays in the pending list. It is removed first, so the add at the
     * end cannot leave it in twice. A send mutation is kept if at least one target thread still
     * needs it: for example, thread A already has the message with a server item id (not needed)
     * and thread B has no entry and state "queued" (needed), so the mutation is kept. Reactions
     * and reshares are always kept. An unknown type throws after the removal and before the list
     * is persisted.
     */
    public final synchronized void applyMutation(SendMessageBase mutation) {
        this.pendingMutations.remove(mutation);

        boolean alreadySent;
        if (mutation instanceof SendMessageMutation) {
            SendMessageMutation sendMutation = (SendMessageMutation) mutation;
            alreadySent = false;

            // For each target thread, keepForThread is false once the server has confirmed the
            // message, and true while it is waiting or being shown.
            for (DirectThreadKey key : sendMutation.threadKeys) {
                boolean keepForThread;
                DirectMessageStore threadEntry = findEntry(key);
                if (threadEntry != null) {
                    DirectMessage message = threadEntry.findMessage(sendMutation.getItemType(), sendMutation.clientContext);
                    // A message with a server item id has already been delivered to this thread,
                    // so the mutation is no longer needed for it.
                    if (message != null && message.itemId != null) {
                        keepForThread = false;
                    } else {
                        boolean existingMessage = message != null;
                        if (!existingMessage) {
                            // No local copy yet, so the outgoing message is rebuilt from the
                            // mutation's type, content, cursor, timestamp and client context.
                            message = DirectMessage.create(this.session.user,
                                    sendMutation.getItemType(),
                                    sendMutation.getContent(),
                                    sendMutation.threadCursor,
                                    sendMutation.timestamp,
                                    sendMutation.clientContext);
                        }
                        // Only these three states change the delivery state; any other state
                        // leaves it as it is.
                        switch (mutation.state) {
                            case "queued":
                                message.setDeliveryState(DeliveryState.UPLOADING);
                                break;
                            case "upload_failed_transient":
                                message.setDeliveryState(DeliveryState.UPLOAD_FAILED);
                                break;
                            case "upload_failed_permanent":
                                message.setDeliveryState(DeliveryState.WILL_NOT_UPLOAD);
                                break;
                            default:
                                break;
                        }
                        // An existing message only needs listeners told of the state change. A new
                        // one gets the mutation attached, so releaseMutationMessages can drop the
                        // mutation when the server removes the message. It is then added and a
                        // thread sync is scheduled.
                        if (existingMessage) {
                            EventBus.instance.post(new ThreadUpdatedEvent(key, null, null, Collections.singletonList(message)));
                        } else {
                            message.mutation = mutation;
                            addOrUpdateMessage(key, message);
                            DirectInboxSyncer.getInstance(this.session).scheduleThreadSync(key);
                        }
                        keepForThread = true;
                    }
                } else {
                    // With no stored thread, the mutation is still kept unless its upload has
                    // failed, whether transiently or permanently.
                    String mutationStatus = mutation.state;
                    keepForThread = !"upload_failed_permanent".equals(mutationStatus)
                            && !"upload_failed_transient".equals(mutationStatus);
                }
                // OR across the targets: one thread that still needs the mutation is enough to
                // keep it.
                alreadySent |= keepForThread;
            }
        } else {
            // Any mutation that is not a SendMessageMutation is handled by its type string.
            switch (mutation.getType()) {
                case "send_reaction": {
                    ReactionMessage reactionMutation = (ReactionMessage) mutation;
                    String messageItemId = reactionMutation.itemId;
                    DirectItemKey reactionKey = reactionMutation.reaction;
                    DirectMessageStore threadEntry = findEntry(reactionMutation.threadKey);
                    if (threadEntry != null) {
                        // The reaction is added only when both the thread and the target message
                        // are held locally; the mutation is kept either way.
                        DirectMessage message = threadEntry.findMessage(messageItemId);
                        if (message != null) {
                            message.addReaction(reactionKey);
                        }
                    }
                    alreadySent = true;
                    break;
                }
                case "send_reshare":
                    alreadySent = true;
                    break;
                default:
                    throw new IllegalStateException("Invalid mutation type: " + mutation.getType());
            }
        }

        if (alreadySent) {
            this.pendingMutations.add(mutation);
        }

        // The list is persisted after every call, whether or not the mutation was kept.
        DirectInboxSyncer.getInstance(this.session).persistMutations();
    }

    /**
     * Every status is stored on the mutation, but only the two failure statuses affect the list.
     * The mutation is dropped when it cannot be retried, and the list is persisted in either
     * failure case. A null status throws on equals.
     */
    public final synchronized void applyMutationStatus(SendMessageBase mutation, String status) {
        mutation.setState(status);
        if (status.equals("upload_failed_transient") || status.equals("upload_failed_permanent")) {
            if (!mutation.canRetry()) {
                this.pendingMutations.remove(mutation);
            }

            DirectInboxSyncer.getInstance(this.session).persistMutations();
        }
    }

    public final synchronized DirectThread upsertThreadFromUpdate(ThreadActivityEvent threadUpdate) {
        return upsertThreadFromUpdate(threadUpdate, false, false);
    }

    /**
     * Merges one thread's server activity into the store, creating the entry if needed, and
     * returns the stored DirectThread. pending chooses whether the key goes into the pending set
     * or the inbox set. sendToBottom is passed on to mergeThread.
     */
    public final DirectThread upsertThreadFromUpdate(ThreadActivityEvent threadUpdate, boolean pending, boolean sendToBottom) {
        DirectThread thread;
        synchronized (this) {
            ThreadMergeResult threadActivity;
            // Runs the ThreadChecks verification before any state is touched.
            ThreadChecks.verifyThread();
            Context context = this.context;
            // Prefetches the images of the shared media in the update.
            for (DirectMessage message : threadUpdate.items) {
                FeedItem feedItem;
                // Feed-item content counts unless it is expiring media without visual media.
                // Shared media uses its wrapped item. Videos are never prefetched; only an image
                // URL is requested.
                if (message.content instanceof FeedItem && (message.itemType != DirectItemType.EXPIRING_MEDIA
                        || ((FeedItem) message.content).getVisualMedia() != null)) {
                    feedItem = (FeedItem) message.content;
                } else if (message.content instanceof SharedMedia) {
                    feedItem = ((SharedMedia) message.content).media;
                } else {
                    feedItem = null;
                }
                if (feedItem != null && !feedItem.isVideo()) {
                    BitmapLoader.instance.prefetch(feedItem.getImage(context).url, "direct");
                }
            }

            // The lookup is by the server thread id in the update.
            DirectThreadKey threadKey = new DirectThreadKey(threadUpdate.threadId);
            DirectMessageStore threadEntry = this.threadSummaries.get(threadKey);
            // A canonical thread that is not yet stored under its server id may already exist
            // under another key with the same recipients, for example a draft from
            // createDraftThread. Its entry is reused, and its old key leaves the inbox set but
            // stays in threadSummaries; removeThread's second loop looks for such an entry.
            if (threadEntry == null && threadUpdate.canonical) {
                DirectThread inboxThreadWithSameCriteria = getThreadByRecipients(threadUpdate.recipients);
                if (inboxThreadWithSameCriteria != null) {
                    DirectThreadKey existingKey = inboxThreadWithSameCriteria.getKey();
                    this.inboxThreadKeys.remove(existingKey);
                    threadEntry = this.threadSummaries.get(existingKey);
                }
            }
            // An existing thread is taken out of the search index here and added back at the end,
            // so title or recipient changes in the update are re-indexed.
            if (threadEntry == null) {
                threadEntry = new DirectMessageStore(this.session.user, new DirectThread(), null, null);
            } else {
                DirectThread existingThread = threadEntry.thread;
                if (!existingThread.isExcludedFromSearch()) {
                    this.threadCache.remove(existingThread);
                }
            }

            thread = threadEntry.thread;

            // Applies only to inbox updates. If the update's viewer cursor is missing, or compares
            // as older than the local one, and both experiment flags are on, the local cursor is
            // copied into viewerSeenCursor before thread.update runs. Because of short-circuiting,
            // the exposure is logged only when the update is not newer.
            if (!pending) {
                String userId = this.session.userId;
                ItemCursor currentCursor = thread.getSeenCursor(userId);
                ItemCursor newCursor = threadUpdate.lastSeenAt.get(userId);
                if (currentCursor != null) {
                    // Keeps the local seen cursor unless the update's cursor is at or past it.
                    boolean updateIsNewer = newCursor != null
                            && DirectMessage.ITEM_ID_COMPARATOR.compare(currentCursor.itemId, newCursor.itemId) <= 0;
                    if (!updateIsNewer && AccessExperiments.preserveSeenCursorCheck.getAndExpose().booleanValue()
                            && AccessExperiments.preserveSeenCursor.peek().booleanValue()) {
                        thread.viewerSeenCursor = currentCursor;
                    }
                }
            }

            // The thread's own last local item is passed back in, so a server update does not drop
            // the locally sent item. UPLOADED marks the thread as known to the server.
            thread.update(threadUpdate.viewerId,
                    threadUpdate.threadId,
                    UploadState.UPLOADED,
                    threadUpdate.inviter,
                    threadUpdate.recipients,
                    threadUpdate.threadTitle,
                    threadUpdate.threadType,
                    threadUpdate.lastSeenAt,
                    threadUpdate.lastActivityAt,
                    threadUpdate.pendingScore,
                    threadUpdate.readState,
                    threadUpdate.folder,
                    threadUpdate.unreadCount,
                    threadUpdate.threadLabel,
                    thread.getLastLocalItem(),
                    threadUpdate.approvalRequiredCount,
                    threadUpdate.muted,
                    threadUpdate.named,
                    threadUpdate.canonical,
                    threadUpdate.themeId,
                    threadUpdate.threadImage);
            thread.setPending(pending);
            thread.videoCallId = threadUpdate.videoCallId;
            thread.videoCallServerInfo = threadUpdate.videoCallServerInfo;
            // Under this experiment the entry merges the whole update itself; otherwise visual
            // messages, regular items and pending items are merged in separate steps below.
            if (AccessExperiments.mergeThreadUpdates.getAndExpose().booleanValue()) {
                threadActivity = threadEntry.mergeThread(threadUpdate, sendToBottom);
            } else {
                VisualMessagesPage snapshot = threadUpdate.visualMessages;
                // In expiring mode, a page of visual messages is stored with both cursors, and the
                // expiry timer is rechecked for this thread.
                if (AccessExperiments.expireVisualMessages.peek().booleanValue()) {
                    if (snapshot != null) {
                        threadEntry.addVisualMessages(snapshot.items, snapshot.nextCursor, snapshot.prevCursor, this.session.user);
                        scheduleExpiry(this, thread);
                    }
                } else if (snapshot == null) {
                    if (!pending) {
                        threadEntry.setFirstVisualItemId(null, this.session.user);
                    }
                } else {
                    // A non-empty page is appended, and its first item becomes the first visual
                    // item. The stored visual count can only grow: for example, a stored 5 and a
                    // page count of 3 leave 5.
                    List<DirectMessage> messages = snapshot.items;
                    if (!(messages == null || messages.isEmpty())) {
                        threadEntry.appendVisualMessages(messages, snapshot.cursor, this.session.user);
                        threadEntry.setFirstVisualItemId(messages.get(0).itemId, this.session.user);
                        thread.setHasOlderVisualMessages(snapshot.hasOlder.booleanValue());
                        if (snapshot.visualMessageCount > thread.getVisualMessageCount()) {
                            thread.setVisualMessageCount(snapshot.visualMessageCount);
                        }
                    }
                }

                // The merge result says what was added and removed, and it goes into the event
                // below.
                threadActivity = threadEntry.mergeMessages(threadUpdate.items, threadUpdate.hasOlder(), threadUpdate.oldestCursor);
                if (threadUpdate.pendingItems != null) {
                    threadEntry.merge(threadUpdate.pendingItems, false);
                }
            }

            boolean insertingInPendingList = pending;
            // Removed local messages give up their attached mutations, which are taken out of the
            // pending list.
            if (threadActivity.removedMessages != null) {
                releaseMutationMessages(threadActivity.removedMessages);
            }
            // The entry is stored under the thread's key as it is after the update. The key is
            // added to one set but not removed from the other; restoreThread moves a key from
            // pending to inbox.
            this.threadSummaries.put(thread.getKey(), threadEntry);
            (insertingInPendingList ? this.pendingThreadKeys : this.inboxThreadKeys).add(thread.getKey());
            // Pending threads are kept out of search.
            if (!pending && !thread.isExcludedFromSearch()) {
                this.threadCache.add(thread);
            }

            EventBus.instance.post(new ThreadUpdatedEvent(threadEntry.thread.getKey(), threadActivity));
            // Every update goes through the debounced refresh; several updates within 150 ms lead
            // to one run.
            scheduleRefresh("DirectThreadStore.updateOrCreateThread", 150);
        }
        return thread;
    }

    /**
     * Copies only four flags onto a stored thread. Unknown ids are ignored, and a null id throws
     * in getThreadById.
     */
    public final synchronized void applyThreadUpdate(InboxItem threadUpdate) {
        DirectThread thread = getThreadById(threadUpdate.threadId);
        if (thread != null) {
            thread.setHasOlderVisualMessages(threadUpdate.hasOlderVisualMessages);
            thread.setPending(threadUpdate.pending);
            thread.setPinned(threadUpdate.pinned);
            thread.setMuted(threadUpdate.muted);
        }
    }

    /**
     * Creates a local thread in DRAFT state under threadLocalId, without server data.
     * threadLocalId can be null when findThreadForTarget has no thread id. The viewer is removed
     * from the recipients, and the named flag is set when the title is not empty. The thread goes
     * into the inbox set but not the search index. applySnapshotList keeps DRAFT keys when it
     * clears the inbox.
     */
    public final DirectThread createDraftThread(String threadLocalId, List<PendingRecipient> recipients, String title, boolean muted) {
        DirectThread thread;
        synchronized (this) {
            recipients = excludeSelf(recipients);

            thread = new DirectThread();
            User mSelf = this.session.user;
            thread.update(mSelf.id,
                    threadLocalId,
                    UploadState.DRAFT,
                    mSelf,
                    recipients,
                    title,
                    null,
                    new HashMap(),
                    Long.valueOf(-1L),
                    0.0f,
                    0,
                    0,
                    0,
                    0,
                    null,
                    0,
                    false,
                    !TextUtils.isEmpty(title),
                    muted,
                    null,
                    null);
            DirectMessageStore summary = new DirectMessageStore(this.session.user, thread, null, null);
            this.threadSummaries.put(thread.getKey(), summary);
            this.inboxThreadKeys.add(thread.getKey());
        }
        return thread;
    }

    /**
     * Scans every entry and compares the id with the key each thread reports, not with the map
     * key, so an entry still stored under an old key is also found. It throws NullPointerException
     * on a null id.
     */
    public final synchronized DirectThread getThreadById(String id) {
        if (id == null) {
            throw new NullPointerException();
        }
        for (Map.Entry<DirectThreadKey, DirectMessageStore> entry : this.threadSummaries.entrySet()) {
            DirectThread thread = entry.getValue().thread;
            if (id.equals(thread.getKey().threadId)) {
                return thread;
            }
        }
        return null;
    }

    /**
     * Resolves a visual-message target: by thread id if given, otherwise by recipients, otherwise
     * by creating a draft thread. Its callers hold the store's lock.
     */
    private static DirectThread findThreadForTarget(DirectThreadStore store, DirectVisualMessageTarget target) {
        DirectThread thread;
        if (target.threadId != null) {
            thread = store.getThreadById(target.threadId);
        } else {
            thread = store.getThreadByRecipients(target.recipients);
        }
        return thread == null ? store.createDraftThread(target.threadId, target.recipients, target.threadTitle, target.muted) : thread;
    }

    /**
     * Only canonical threads match. The viewer is removed from both sides before comparing, and
     * List.equals compares element by element in the order toRecipientIds returns. If several
     * threads match, which one is returned follows HashMap iteration order.
     */
    public final synchronized DirectThread getThreadByRecipients(List<PendingRecipient> recipients) {
        List<String> recipientIds = DirectThreadKey.toRecipientIds(excludeSelf(recipients));
        for (Map.Entry<DirectThreadKey, DirectMessageStore> entry : this.threadSummaries.entrySet()) {
            DirectThread thread = entry.getValue().thread;
            if (recipientIds.equals(DirectThreadKey.toRecipientIds(thread.getRecipients())) && thread.isCanonical()) {
                return thread;
            }
        }
        return null;
    }

    /** The same as addVisualMessage (the media send path's name). */
    public final DirectMessage addMediaMessage(DirectThreadKey key, DirectVisualMessage visualMessage, AnalyticsSession analyticsSession) {
        return addVisualMessage(key, visualMessage, analyticsSession);
    }

    /**
     * The message is stored first and then set to UPLOADING; updateMessageState posts an event
     * only if setDeliveryState reports a change.
     */
    public final synchronized DirectMessage addVisualMessage(DirectThreadKey key, DirectVisualMessage visualMessage, AnalyticsSession analyticsSession) {
        DirectMessage message = addMessage(key, visualMessage, DirectItemType.MEDIA, analyticsSession);
        updateMessageState(key, message, DeliveryState.UPLOADING);
        return message;
    }

    public final DirectMessage addMessage(DirectThreadKey key, Object contentType, DirectItemType messageType, AnalyticsSession analyticsSession) {
        DirectMessage message;
        synchronized (this) {
            // Timestamps are in microseconds.
            message = addMessageWithTimestamp(key, contentType, messageType, analyticsSession, System.currentTimeMillis() * 1000);
        }
        return message;
    }

    /**
     * The new message takes the thread's current cursor, which is null when no entry exists.
     * Reactions are built and returned but never stored or synced here. Other types are added to
     * the entry and a thread sync is scheduled.
     */
    private synchronized DirectMessage addMessageWithTimestamp(DirectThreadKey key, Object contentType, DirectItemType messageType, AnalyticsSession analyticsSession, long timestamp) {
        User mSelf = this.session.user;
        DirectMessage message = DirectMessage.create(mSelf, messageType, contentType, getThreadCursor(key), timestamp);

        message.setThreadKey(key);

        if (analyticsSession != null) {
            message.moduleName = analyticsSession.getModuleName();
        }

        if (messageType != DirectItemType.REACTION) {
            addOrUpdateMessage(key, message);
            DirectInboxSyncer.getInstance(this.session).scheduleThreadSync(key);
        }
        return message;
    }

    /**
     * The thread must be stored: findEntry's result is used without a null check.
     */
    public final synchronized DirectMessage getMessageByClientContext(DirectThreadKey key, String clientContext) {
        return findEntry(key).findMessage(clientContext);
    }

    /**
     * Finds or creates the one EXPIRING_MEDIA message that carries this pending media in the
     * target thread. Finding it first means a repeated call updates the same message instead of
     * adding a second one. The caller's state is applied in both cases.
     */
    public final DirectMessage addMediaMessage(DirectVisualMessageTarget target, PendingMedia pendingMedia, DeliveryState sendState, long timestamp) {
        DirectMessage message;
        synchronized (this) {
            DirectThread thread = findThreadForTarget(this, target);
            DirectMessage expiringMediaMessage = findEntry(thread.getKey()).findMessage(pendingMedia);
            if (expiringMediaMessage == null) {
                expiringMediaMessage = addMessageWithTimestamp(thread.getKey(),
                        new DirectVisualMessage(pendingMedia),
                        DirectItemType.EXPIRING_MEDIA,
                        new PendingMediaAnalyticsSession(this, pendingMedia),
                        timestamp);
            }
            updateMessageState(thread.getKey(), expiringMediaMessage, sendState);
            message = expiringMediaMessage;
        }
        return message;
    }

    /**
     * Keeps only threads visible in the inbox and passing the filter. UNREAD and STARRED also
     * require ThreadFilterType.isEligible, and STARRED means a starred state of exactly 1. The
     * sorted result is wrapped as unmodifiable. Every key is expected to have an entry.
     */
    private synchronized List<DirectThread> filterThreads(Set<DirectThreadKey> keys, Comparator<DirectThread> comparator, ThreadFilterType filterType) {
        List<DirectThread> result = new ArrayList();
        for (DirectThreadKey key : keys) {
            DirectThread thread = findEntry(key).thread;
            if (thread.isVisibleInInbox()) {
                boolean include;
                switch (filterType) {
                    case ALL:
                        include = true;
                        break;
                    case UNREAD:
                        include = thread.hasUnread() && ThreadFilterType.isEligible(thread);
                        break;
                    case STARRED:
                        include = thread.getStarredState() == 1 && ThreadFilterType.isEligible(thread);
                        break;
                    default:
                        include = false;
                        break;
                }
                if (include) {
                    result.add(thread);
                }
            }
        }
        Collections.sort(result, comparator);
        return Collections.unmodifiableList(result);
    }

    public final synchronized List<DirectThread> getThreads(boolean pending) {
        return getThreadsByFilter(pending, ThreadFilterType.ALL);
    }

    /**
     * The comparator is switchable only for the pending list; the inbox list uses
     * INBOX_COMPARATOR.
     */
    public final synchronized List<DirectThread> getThreadsByFilter(boolean pending, ThreadFilterType filterType) {
        if (pending) {
            Comparator recentComparator;
            if (AccessExperiments.sortPendingByRecency.peek().booleanValue()) {
                recentComparator = DirectThread.PENDING_COMPARATOR;
            } else {
                recentComparator = DirectThread.INBOX_COMPARATOR;
            }
            return filterThreads(this.pendingThreadKeys, recentComparator, filterType);
        }
        return filterThreads(this.inboxThreadKeys, DirectThread.INBOX_COMPARATOR, filterType);
    }

    /**
     * Replaces the same PagingInfo field that inbox snapshots set and getInboxFilter returns.
     */
    public final synchronized void setLastSeenCursorsFromInbox(PagingInfo inboxFilter) {
        this.inboxFilter = inboxFilter;
    }

    public final synchronized void setThreadTitle(DirectThreadKey threadKey, String title) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            threadEntry.thread.setTitle(title, (String) null);
            EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, null));
        }
    }

    public final synchronized void setThreadPinned(DirectThreadKey threadKey, boolean isLocalPin) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            threadEntry.thread.setPinned(isLocalPin);
            EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, null));
        }
    }

    /**
     * Posts a thread-level event, marks every message of the entry seen, and schedules a refresh;
     * under the experiment it also asks for a thread sync.
     */
    public final synchronized void markThreadSeen(DirectThread thread) {
        DirectMessageStore entry = findEntry(thread.getKey());
        if (entry != null) {
            EventBus.instance.post(new ThreadUpdatedEvent(thread.getKey(), null, null, null));
            entry.markAllSeen();
            scheduleRefresh("DirectThreadStore.notifySeenStateChange", 150);
            if (AccessExperiments.syncOnThreadSeen.getAndExpose().booleanValue()) {
                DirectInboxSyncer.getInstance(this.session).scheduleThreadSync(thread.getKey());
            }
        }
    }

    /**
     * Updates how far the given user has seen the thread.
     *
     * @param thread The thread containing the messages
     * @param userId The seen user ID
     * @param lastSeenAt Cursor of the last item the user has seen
     */
    @Deprecated
    public final synchronized void markSeenMessages(DirectThread thread, String userId, ItemCursor lastSeenAt) {
        DirectMessageStore entry = findEntry(thread.getKey());
        if (entry == null) {
            ErrorLogger.softReport("DirectThreadStore", "Can't find summary to update seen messages.");
            thread.setSeenCursor(userId, lastSeenAt);
        } else {
            if (entry.thread != thread) {
                ErrorLogger.softReport("DirectThreadStore", "There should be only one reference of thread summary.");
                thread.setSeenCursor(userId, lastSeenAt);
            }

            entry.updateSeenCursor(userId, lastSeenAt);

            EventBus.instance.post(new ThreadUpdatedEvent(thread.getKey(), null, null, null));
            if (this.session.userId.equals(userId)) {
                scheduleRefresh("DirectThreadStore.updateSeenMarker", 150);
            }
        }
    }

    public final synchronized List<DirectMessage> getMessages(DirectThreadKey threadKey) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        // A missing thread yields the shared immutable empty list, not null.
        return threadEntry == null ? Collections.EMPTY_LIST : threadEntry.getMessages(this.session.user);
    }

    /**
     * trimMessages reports the messages it dropped for this draft, and they are sent as the
     * event's removed list.
     */
    public final synchronized void updateThreadDraft(DirectThreadKey threadKey, String draft) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            List<DirectMessage> removed = threadEntry.trimMessages(draft);
            EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, removed, null));
        }
    }

    /**
     * Null, after an error report, when the thread is missing. applyThreadPage calls this with a
     * null client context and treats a null result as a count of 0.
     */
    public final synchronized List<DirectMessage> getMessagesByContext(DirectThreadKey threadKey, String clientContext) {
        List<DirectMessage> messages;
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry == null) {
            ErrorLogger.getInstance().report("Null thread entry", "Entry should exist before function call", false, 1000);
            messages = null;
        } else {
            messages = threadEntry.getMessagesAfter(clientContext, this.session.user);
        }
        return messages;
    }

    public final synchronized DirectMessage getLatestMessage(DirectThreadKey threadKey) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        return threadEntry == null ? null : threadEntry.getLatestMessage();
    }

    /**
     * Clamped at zero: a count of 3 decreased by 5 gives 0, not -2.
     */
    public final synchronized void decrementPendingCount(int countToDecrease) {
        this.threadState.pendingCount = Math.max(0, this.threadState.pendingCount - countToDecrease);
    }

    public final synchronized void setThreadStatus(DirectThreadKey threadKey, UploadState sendingState) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            threadEntry.thread.setState(sendingState);
            EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, null));
        }
    }

    /**
     * The thread key is set even on reactions, but reactions are not stored. The event lists the
     * message as added only when addMessage returns true; otherwise the event's lists are all
     * null.
     */
    public final synchronized void addOrUpdateMessage(DirectThreadKey threadKey, DirectMessage message) {
        message.setThreadKey(threadKey);

        if (message.itemType != DirectItemType.REACTION) {
            DirectMessageStore threadEntry = findEntry(threadKey);
            if (threadEntry != null) {
                boolean added = threadEntry.addMessage(message);
                EventBus.instance.post(new ThreadUpdatedEvent(threadKey, added ? Collections.singletonList(message) : null, null, null));
            }
        }
    }

    /** The replayable visual messages of the thread for a replay session (the options dialog's name). */
    public final List<DirectMessage> getItems(DirectThreadKey threadKey, String replaySessionId) {
        return getReplayableMessages(threadKey, replaySessionId);
    }

    /**
     * A visual message that failed to load is counted as seen by the viewer again, before its
     * seen task is sent once more.
     */
    public final synchronized void updateItem(DirectThreadKey threadKey, String clientContext, String replaySessionId, boolean replayed) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        DirectMessage message = threadEntry == null ? null : threadEntry.findMessage(clientContext);
        if (message != null && message.itemId != null) {
            updateVisualMessageSeenCount(threadKey, message.itemId, this.session.userId, replayed);
        }
    }

    /** Merges the thread's items as the server now has them (e.g. after a visual item was seen). */
    public final synchronized void setThreadMessages(DirectThreadKey threadKey, List<DirectMessage> messages) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            threadEntry.merge(messages, false);
            EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, null));
            scheduleRefresh("DirectThreadStore.setThreadMessages", 150);
        }
    }

    /** The send task's view of the state, as a delivery state. */
    public final void updateMessageState(DirectThreadKey threadKey, DirectMessage message, DirectMessageState state) {
        updateMessageState(threadKey, message, DeliveryState.valueOf(state.name()));
    }

    /** A local message that waits to be sent (addMessage under the name the send path uses). */
    public final DirectMessage createPendingMessage(DirectThreadKey key, Object content, DirectItemType messageType, AnalyticsSession analyticsSession) {
        return addMessage(key, content, messageType, analyticsSession);
    }

    /** The same as updateMessageState (the retry path's name). */
    public final void updateDeliveryState(DirectThreadKey threadKey, DirectMessage message, DeliveryState state) {
        updateMessageState(threadKey, message, state);
    }

    /** The stored message of the thread with this item id, or null. */
    public final synchronized DirectMessage getMessage(DirectThreadKey threadKey, String itemId) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        return threadEntry == null ? null : threadEntry.findMessage(itemId);
    }

    /** Marks the thread muted (or not) once the server has taken the change. */
    public final synchronized void setThreadArchived(DirectThreadKey threadKey, boolean muted) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            threadEntry.thread.setMuted(muted);
            EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, null));
        }
    }

    /**
     * Hands the stored threads (their entries) to visitor in key order, beginning after startKey
     * (the thread that last started work; from the first for null) and wrapping round, until the
     * visitor answers false.
     */
    public final synchronized void iterateThreadsFrom(DirectThreadKey startKey, Function visitor) {
        List<DirectThreadKey> keys = new ArrayList<>(new TreeSet<>(this.threadSummaries.keySet()));
        int start = startKey == null ? 0 : keys.indexOf(startKey) + 1;
        for (int i = 0; i < keys.size(); i++) {
            DirectMessageStore threadEntry = this.threadSummaries.get(keys.get((start + i) % keys.size()));
            if (threadEntry != null && Boolean.FALSE.equals(visitor.apply(threadEntry))) {
                return;
            }
        }
    }

    /**
     * Reactions are ignored. Moving to UPLOADING removes the thread from ThreadKeyRegistry's
     * names. An event is posted only when setDeliveryState reports a change.
     */
    public final synchronized void updateMessageState(
            DirectThreadKey threadKey, DirectMessage message, DeliveryState state) {
        if (message.itemType != DirectItemType.REACTION) {
            if (state.equals(DeliveryState.UPLOADING)) {
                ThreadKeyRegistry.instance.threadNames.remove(threadKey);
            }
            if (message.setDeliveryState(state)) {
                EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, Collections.singletonList(message)));
            }
        }
    }

    /**
     * Sets the failure flag and keeps the error on the message before the state change, so
     * listeners that receive the event can read both.
     */
    public final synchronized void markMessageFailed(DirectThreadKey threadKey, DirectMessage message, SendError error) {
        if (message.itemType != DirectItemType.REACTION) {
            message.failed = true;
            message.sendError = error;
            updateMessageState(threadKey, message, DeliveryState.UPLOAD_FAILED);
        }
    }

    /**
     * merge returns the passed object when the message was inserted; otherwise the message counts
     * as an update. The event carries the incoming message in both cases.
     */
    public final synchronized void addOrUpdateContiguousMessage(DirectThreadKey threadKey, DirectMessage message) {
        message.setThreadKey(threadKey);

        List<DirectMessage> added = null;
        List<DirectMessage> updated = null;

        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            DirectMessage returnedMessage = threadEntry.merge(message, true);
            if (returnedMessage == message) {
                added = Collections.singletonList(message);
            } else {
                updated = Collections.singletonList(message);
            }
            ThreadUpdatedEvent event = new ThreadUpdatedEvent(threadKey, added, null, updated);
            EventBus.instance.post(event);
            scheduleRefresh("DirectThreadStore.addOrUpdateContiguousThreadCachedMessage", 150);
        }
    }

    /**
     * Hands the entry the server item id and the new timestamp for a local message; reactions are
     * skipped.
     */
    public final synchronized void updateMessageTimestamp(
            DirectThreadKey threadKey, DirectMessage message, String fromItemId, long toTimestamp) {
        message.setThreadKey(threadKey);

        if (message.itemType != DirectItemType.REACTION) {
            DirectMessageStore threadEntry = findEntry(threadKey);
            if (threadEntry != null) {
                threadEntry.updateMessage(message, fromItemId, toTimestamp);
                EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, Collections.singletonList(message)));
            }
        }
    }

    /**
     * Adds a page of visual messages in one of three ways. An empty page inserts nothing. In
     * expiring mode the page is stored with both cursors and the expiry timer is rechecked.
     * Otherwise the page is appended and the count adjusted: with hasOlder true, a stored count of
     * 4 and a page count of 10 give 10; with hasOlder false, the count becomes the number of
     * messages held.
     */
    public final synchronized void applyThreadPage(DirectThreadKey threadKey, VisualMessagesPage page, String cursor) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry == null) {
            ErrorLogger.getInstance().report("Null thread entry", "Entry should exist before function call", false, 1000);
        } else {
            DirectThread thread = threadEntry.thread;

            List<DirectMessage> messages = page.items;
            List<DirectMessage> insertedMessages;
            if (messages == null || messages.isEmpty()) {
                insertedMessages = Collections.emptyList();
            } else if (AccessExperiments.expireVisualMessages.getAndExpose().booleanValue()) {
                insertedMessages = threadEntry.addVisualMessages(messages, page.nextCursor, cursor, this.session.user);
                scheduleExpiry(this, thread);
            } else {
                insertedMessages = threadEntry.appendVisualMessages(messages, page.cursor, this.session.user);
                boolean hasMore = page.hasOlder;
                thread.setHasOlderVisualMessages(hasMore);
                if (hasMore && thread.getVisualMessageCount() <= page.visualMessageCount) {
                    thread.setVisualMessageCount(page.visualMessageCount);
                } else {
                    // Re-enters the store's lock, which this thread already holds.
                    List<DirectMessage> theList = getMessagesByContext(threadKey, null);
                    thread.setVisualMessageCount(theList == null ? 0 : theList.size());
                }
            }

            EventBus.instance.post(new VisualMessagesPageEvent(threadKey, insertedMessages));
            scheduleRefresh("DirectThreadStore.addNextPageOfVisualMessages", 150);
        }
    }

    /**
     * Merges an older page of thread activity. Removed messages give up their mutations before the
     * event is posted.
     */
    public final synchronized void applyThreadPage(DirectThreadKey threadKey, ThreadActivityEvent activity) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry == null) {
            ErrorLogger.getInstance().report("Null thread entry", "Entry should exist before function call", false, 1000);
        } else {
            ThreadMergeResult event = threadEntry.applyActivity(activity);
            if (event.removedMessages != null) {
                releaseMutationMessages(event.removedMessages);
            }

            EventBus.instance.post(new ThreadUpdatedEvent(threadEntry.thread.getKey(), event));
        }
    }

    /**
     * Stores the entry and indexes its thread, but adds the key to neither the inbox set nor the
     * pending set; addThreadKeys does that separately.
     */
    public final synchronized void putThreadEntry(DirectThreadKey key, DirectMessageStore entry) {
        this.threadSummaries.put(key, entry);

        DirectThread thread = entry.thread;
        if (!thread.isExcludedFromSearch()) {
            this.threadCache.add(thread);
        }
    }

    /** A message that the sync got, next to the ones the thread holds. */
    public final void addContiguousMessage(DirectThreadKey threadKey, DirectMessage message) {
        addOrUpdateContiguousMessage(threadKey, message);
    }

    /** A participant's seen marker that the sync got. */
    public final void updateSeenMarker(DirectThread thread, String userId, ItemCursor lastSeenAt) {
        markSeenMessages(thread, userId, lastSeenAt);
    }

    public final void updateMessageByContext(DirectThreadKey threadKey, DirectItemType itemType, String clientContext, String itemId, long timestamp) {
        updateMessageByClientContext(threadKey, itemType, clientContext, itemId, timestamp);
    }

    /**
     * Finds the local message by item type and client context, then gives it the server item id
     * and timestamp. A missing message is reported, and a missing thread is ignored.
     */
    public final void updateMessageByClientContext(DirectThreadKey threadKey, DirectItemType itemType, String clientContext, String itemId, long timestamp) {
        synchronized (this) {
            DirectMessageStore threadEntry = findEntry(threadKey);
            if (threadEntry != null) {
                DirectMessage message = threadEntry.findMessage(itemType, clientContext);
                if (message == null) {
                    ErrorLogger.getInstance()
                            .report("DirectThreadStore", "Could not find local message using client context.", false, 1000);
                } else {
                    updateMessageTimestamp(threadKey, message, itemId, timestamp);
                }
            }
        }
    }

    /**
     * The entry removes by item id when one is given, otherwise by client context. The server
     * removal task receives both ids and is queued on the syncer's executor unless SyncPolicy is
     * disabled. Nothing happens, including no server task, when the thread is not stored.
     */
    public final synchronized void removeMessage(DirectThreadKey threadKey, String itemId, String clientContext) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        String removedId;
        if (itemId != null) {
            removedId = itemId;
        } else {
            removedId = clientContext;
        }
        if (threadEntry != null) {
            threadEntry.removeMessage(removedId);
            DirectInboxSyncer inboxSyncer = DirectInboxSyncer.getInstance(this.session);
            if (!SyncPolicy.isDisabled()) {
                inboxSyncer.executor.execute(RunnableWrapper.wrap(
                        new RemoveMessageTask(inboxSyncer, threadKey, itemId, clientContext), -1982841730));
            }
            EventBus.instance.post(new MessageRemovedEvent(threadKey, removedId));
            scheduleRefresh("DirectThreadStore.removeMessage", 150);
        }
    }

    /**
     * The entry returns null when there is nothing to report, and then no event is posted, but the
     * refresh is scheduled anyway. Only a first view, not a replay, calls onVisualMessageSeen.
     */
    public final synchronized void updateVisualMessageSeenCount(DirectThreadKey threadKey, String itemId, String userId, boolean replayed) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry == null) {
            ErrorLogger.getInstance().report("Null thread entry", "Entry should exist before function call", false, 1000);
        } else {
            ThreadUpdatedEvent event = threadEntry.updateVisualMessageSeenCount(itemId, userId, replayed, this.session.user);
            if (event != null) {
                EventBus.instance.post(event);
            }
            scheduleRefresh("DirectThreadStore.updateVisualMessageSeenCount", 150);
            if (!replayed) {
                threadEntry.thread.onVisualMessageSeen();
            }
        }
    }

    /**
     * Applies the updates without posting an event or scheduling a refresh.
     */
    public final synchronized void applyItemUpdates(DirectThreadKey threadKey, List<DirectItemUpdate> updates) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry != null) {
            threadEntry.applyItemUpdates(updates);
        }
    }

    /**
     * Can create a draft thread through findThreadForTarget. A message that has already reached
     * UPLOADED is left alone, so a later state cannot move it back.
     */
    public final synchronized void updateVisualMessageState(DirectVisualMessageTarget target, DeliveryState sendState, String itemId) {
        DirectThread thread = findThreadForTarget(this, target);
        DirectMessage expiringMediaMessage = findEntry(thread.getKey()).findMessage(DirectItemType.EXPIRING_MEDIA, itemId);
        if (!(expiringMediaMessage == null || expiringMediaMessage.deliveryState == DeliveryState.UPLOADED)) {
            updateMessageState(thread.getKey(), expiringMediaMessage, sendState);
        }
    }

    /**
     * Uses the visual coordinator directly, so it must not run after onUserSessionWillEnd has
     * nulled that field.
     */
    public final void enqueueReelTask(ReelShareType reelActionType, String reelOwnerId) {
        this.visualMediaCoordinator.enqueue(new ReelActionTask(reelActionType, reelOwnerId, this.context));
    }

    /**
     * One timestamp, in microseconds, is taken for all targets, so the copies of the same media in
     * different threads share it.
     */
    public final void addExpiringMediaList(
            List<DirectVisualMessageTarget> targets, PendingMedia pendingMedia, DeliveryState sendState) {
        synchronized (this) {
            long timestamp = System.currentTimeMillis() * 1000;

            for (DirectVisualMessageTarget target : targets) {
                addMediaMessage(target, pendingMedia, sendState, timestamp);
            }
        }
    }

    /**
     * With sendToBottom, the snapshot replaces the current list. For pending, every pending key is
     * dropped. For the inbox, every key except drafts is dropped and its thread leaves the search
     * index. Entries stay in threadSummaries, so threads that come back in the snapshot reuse
     * them.
     */
    private synchronized void applySnapshotList(List<ThreadActivityEvent> threadUpdates, boolean pending, boolean sendToBottom) {
        if (sendToBottom) {
            if (pending) {
                this.pendingThreadKeys.clear();
            } else {
                Iterator<DirectThreadKey> keyIterator = this.inboxThreadKeys.iterator();
                while (keyIterator.hasNext()) {
                    DirectThreadKey key = keyIterator.next();
                    DirectMessageStore entry = this.threadSummaries.get(key);
                    DirectThread thread = entry.thread;
                    if (thread.getState() != UploadState.DRAFT) {
                        keyIterator.remove();
                        if (!thread.isExcludedFromSearch()) {
                            this.threadCache.remove(thread);
                        }
                    }
                }
            }
        }

        for (ThreadActivityEvent update : threadUpdates) {
            upsertThreadFromUpdate(update, pending, sendToBottom);
        }
    }

    /**
     * Walks only the inbox keys. If startKey is not in the set, the tail and head parts still
     * cover every key once. With keys a, b, c, d and startKey b, the order is c, d, a, b.
     */
    public final synchronized void forEachThreadEntry(DirectThreadKey startKey, Function<DirectMessageStore, Boolean> visitor) {
        TreeSet<DirectThreadKey> inboxThreadKeys = this.inboxThreadKeys;
        // Visits the keys after startKey first, then the ones up to and including it; stops when the visitor returns false.
        for (DirectThreadKey key : (startKey != null ? inboxThreadKeys.tailSet(startKey, false) : inboxThreadKeys)) {
            DirectMessageStore threadEntry = findEntry(key);
            if (threadEntry != null && !visitor.apply(threadEntry).booleanValue()) {
                return;
            }
        }
        if (startKey != null) {
            for (DirectThreadKey key : inboxThreadKeys.headSet(startKey, true)) {
                DirectMessageStore threadEntry = findEntry(key);
                if (threadEntry != null && !visitor.apply(threadEntry).booleanValue()) {
                    return;
                }
            }
        }
    }

    /**
     * The timer moves only to an earlier expiry. For example, a pending expiry at 90,000,000,000
     * µs is replaced by a message with timestamp 1,000,000 µs, which expires at 86,401,000,000 µs.
     * The delay is that expiry converted to milliseconds minus the current time.
     */
    private static void scheduleExpiry(DirectThreadStore store, DirectThread thread) {
        synchronized (store) {
            if (AccessExperiments.expireVisualMessages.getAndExpose().booleanValue()) {
                DirectMessage latestMessage = thread.getFirstMessage();
                // Timestamps are in microseconds; the expiry runs one day after the message's timestamp.
                if (latestMessage != null && (store.expiringTimer == null
                        || latestMessage.timestamp + 86400000000L < store.expiringTimer.second.longValue())) {
                    long expiryDate = latestMessage.timestamp + 86400000000L;
                    store.expiringTimer = new Pair<>(thread.getKey(), expiryDate);
                    HandlerDetour.removeCallbacks(store.backgroundHandler, store.expiryRunnable);
                    HandlerDetour.postDelayed(store.backgroundHandler, store.expiryRunnable, (expiryDate / 1000) - System.currentTimeMillis(), 1374787803);
                }
            }
        }
    }

    /**
     * Expects expiringTimer to be set, since it is read without a null check. Only a message from
     * another user that is not permanent triggers removal. If the thread is left with no messages
     * and is not loaded at both ends (MINCURSOR and MAXCURSOR), older messages are requested up to
     * 100: with 30 held, 70 are asked for. The timer is then cleared and rebuilt from every inbox
     * thread.
     */
    public static void refreshExpiringThread(DirectThreadStore store) {
        DirectMessage expiringMessage = null;
        synchronized (store) {
            DirectThreadKey threadKey = store.expiringTimer.first;
            DirectMessageStore threadEntry = store.findEntry(threadKey);
            if (threadEntry != null) {
                DirectThread thread = threadEntry.thread;
                DirectMessage latestMessage = thread.getFirstMessage();
                if (latestMessage != null && !latestMessage.isSentBy(store.session.user) && !latestMessage.isPermanent()) {
                    threadEntry.removeExpiredMessages();
                    if (thread.getFirstMessage() == null && thread.getFirstPendingMessage() == null
                            && (!"MINCURSOR".equals(thread.getOldestCursor()) || !"MAXCURSOR".equals(thread.getNewestCursor()))) {
                        int itemsLeft = 100 - threadEntry.getMessages(store.session.user).size();
                        ExpiringMediaLoader.getInstance(store.session).loadOlderMessages(thread, null, Integer.valueOf(itemsLeft));
                    }
                    expiringMessage = latestMessage;
                }
            }
            store.expiringTimer = null;
            for (DirectThread inboxThread : store.getThreads(false)) {
                scheduleExpiry(store, inboxThread);
            }
            if (expiringMessage != null) {
                EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, Collections.singletonList(expiringMessage)));
            }
        }
    }

    /**
     * Looks only at the first 20 threads in inbox order and keeps the unread ones, so the list has
     * at most 20 keys. The main-thread runnable is posted after the volatile field is set.
     */
    public static void refreshRecentThreads(DirectThreadStore store) {
        synchronized (store) {
            List<DirectThread> latestThreads = store.getThreads(false);
            int count = Math.min(latestThreads.size(), 20);
            List<DirectThreadKey> recentThreadList = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                DirectThread thread = latestThreads.get(i);
                if (thread.hasUnread()) {
                    recentThreadList.add(thread.getKey());
                }
            }
            store.recentThreadKeys = recentThreadList;
            HandlerDetour.post(store.mainHandler, store.recentRunnable, -1254936735);
        }
    }

    /**
     * The key moves from the pending set to the inbox set even when no entry exists; only a stored
     * thread has its pending flag cleared.
     */
    public final synchronized void restoreThread(DirectThreadKey threadKey) {
        DirectMessageStore entry = findEntry(threadKey);
        if (entry != null) {
            entry.thread.setPending(false);
        }
        this.inboxThreadKeys.add(threadKey);
        this.pendingThreadKeys.remove(threadKey);
    }

    /**
     * Takes the key out of both sets, the map and the search index, then also removes an entry
     * stored under another key whose thread now reports this key. The break right after that
     * removal matters: continuing to iterate the map's key set after a structural change would
     * throw ConcurrentModificationException.
     */
    public final synchronized void removeThread(DirectThreadKey threadKey) {
        this.inboxThreadKeys.remove(threadKey);
        this.pendingThreadKeys.remove(threadKey);
        DirectMessageStore entry = this.threadSummaries.remove(threadKey);
        if (entry != null) {
            DirectThread thread = entry.thread;
            if (!thread.isExcludedFromSearch()) {
                this.threadCache.remove(thread);
            }
        }

        // Removes an entry stored under another key that refers to the same thread.
        for (DirectThreadKey otherKey : this.threadSummaries.keySet()) {
            DirectThread thread = findEntry(otherKey).thread;
            if (!thread.getKey().equals(threadKey)) {
                continue;
            }
            this.threadSummaries.remove(otherKey);
            if (!thread.isExcludedFromSearch()) {
                this.threadCache.remove(thread);
            }
            break;
        }

        ThreadKeyRegistry.instance.threadNames.remove(threadKey);
        StoryRecipientSource.getInstance(this.session).onThreadRemoved(threadKey);
        EventBus.instance.post(new ThreadDeletedEvent(threadKey));
        scheduleRefresh("DirectThreadStore.removeThread", 150);
    }

    public final synchronized void removeAllPendingThreads() {
        // Iterates a copy, because removeThread changes pendingThreadKeys.
        for (DirectThreadKey pendingThreadKey : new ArrayList<>(this.pendingThreadKeys)) {
            removeThread(pendingThreadKey);
        }
    }

    /**
     * Fills the two caller-supplied sets. An empty query puts every inbox thread in
     * displayedThreads if it is named, or in hiddenThreads if not. Otherwise only the bucket for
     * the query's first character is scanned. A named thread whose title matches goes to
     * displayedThreads, and a thread with any matching recipient goes to hiddenThreads, so one
     * thread can land in both.
     */
    public final synchronized void searchThreads(String searchQuery, Set<DirectThread> displayedThreads, Set<DirectThread> hiddenThreads) {
        if (searchQuery.isEmpty()) {
            for (DirectThreadKey key : this.inboxThreadKeys) {
                DirectThread thread = findEntry(key).thread;
                if (thread.isNamed()) {
                    displayedThreads.add(thread);
                } else {
                    hiddenThreads.add(thread);
                }
            }
        } else {
            PrefixIndex threadIndex = this.threadCache;
            boolean shouldNormalizeQuery = AccessExperiments.normalizeSearchQuery.peek().booleanValue();
            if (shouldNormalizeQuery) {
                searchQuery = StringUtils.normalize(searchQuery);
            }
            // Normalization can empty the query, which then matches nothing.
            if (!searchQuery.isEmpty()) {
                // The bucket index is the lowercased first character's code modulo 30; for
                // example, 'A' becomes 'a' (97), which gives bucket 7.
                Set threadIndexBucket = threadIndex.buckets[Character.toLowerCase(searchQuery.charAt(0)) % 30];
                if (threadIndexBucket != null) {
                    for (DirectThread thread : (Set<DirectThread>) threadIndexBucket) {
                        if (thread.isNamed()) {
                            String threadTitle = thread.getTitle();
                            if (shouldNormalizeQuery) {
                                threadTitle = StringUtils.normalize(threadTitle);
                            }
                            if (StringUtils.matchesWordPrefix(threadTitle, searchQuery)) {
                                displayedThreads.add(thread);
                            }
                        }

                        for (PendingRecipient user : thread.getRecipients()) {
                            String recipientName;
                            if (shouldNormalizeQuery) {
                                recipientName = StringUtils.normalize(user.fullName);
                            } else {
                                recipientName = user.fullName;
                            }
                            // Usernames are compared as stored, without normalization; full names
                            // are checked only when not empty, and the first matching recipient is
                            // enough.
                            if (StringUtils.startsWithAt(user.username, searchQuery, 0)
                                    || (!TextUtils.isEmpty(recipientName) && StringUtils.matchesWordPrefix(recipientName, searchQuery))) {
                                hiddenThreads.add(thread);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public final synchronized PagingInfo getInboxFilter() {
        return this.inboxFilter;
    }

    public final synchronized void clearInboxFilter() {
        this.inboxFilter = null;
    }

    public final synchronized void addThreadKeys(Collection<DirectThreadKey> keys) {
        this.inboxThreadKeys.addAll(keys);
    }

    public final synchronized int getPendingCount() {
        return this.threadState.pendingCount;
    }

    public final synchronized void resetPendingCount() {
        this.threadState.pendingCount = 0;
    }

    public final synchronized long getSeenCursor() {
        return this.threadState.seenCursor;
    }

    /**
     * Returns the inbox's oldest-thread cursor, which inbox snapshots set.
     */
    public final synchronized String getSyncToken() {
        return this.threadState.oldestCursor;
    }

    public final synchronized boolean hasMoreThreads() {
        return this.threadState.hasOlder;
    }

    public final synchronized void removeMutation(SendMessageBase mutation) {
        this.pendingMutations.remove(mutation);
        DirectInboxSyncer.getInstance(this.session).persistMutations();
    }

    public final synchronized void setLastSyncTime(Long latestSync) {
        this.lastSyncTime = latestSync;
    }

    public final synchronized Long getLastSyncTime() {
        return this.lastSyncTime;
    }

    /**
     * Cancels any earlier run before scheduling, so only the last call in a burst runs. For
     * example, calls at 0 ms and 100 ms with 150 ms delays give one run at about 250 ms.
     * pendingToken keeps only the last caller's name. The experiment chooses between the serial
     * scheduler and the background handler.
     */
    public final synchronized void scheduleRefresh(String token, long delayMs) {
        this.pendingToken = token;
        if (AccessExperiments.useSerialRefreshScheduler.peek().booleanValue()) {
            SerialScheduler.getInstance().cancel(this.refreshRunnable);
            SerialScheduler.getInstance().schedule(this.refreshRunnable, delayMs);
            return;
        }
        HandlerDetour.removeCallbacks(this.backgroundHandler, this.refreshRunnable);
        HandlerDetour.postDelayed(this.backgroundHandler, this.refreshRunnable, delayMs, -1205421309);
    }

    public final synchronized List<DirectMessage> getMessagesForPage(DirectThreadKey threadKey, String itemId) {
        List<DirectMessage> messages;
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry == null) {
            ErrorLogger.getInstance().report("Null thread entry", "Entry should exist before function call", false, 1000);
            messages = null;
        } else {
            messages = threadEntry.getMessagesPage(itemId);
        }
        return messages;
    }

    public final synchronized List<DirectMessage> getLocalMessages(DirectThreadKey threadKey) {
        DirectMessageStore threadEntry = findEntry(threadKey);
        // A missing thread yields a new mutable empty list, unlike getMessages.
        return threadEntry == null ? new ArrayList<DirectMessage>() : threadEntry.getLocalMessages();
    }

    /**
     * Returns a copy, so the caller cannot change the store's state through it.
     */
    public final synchronized ThreadState snapshotState() {
        return new ThreadState(this.threadState);
    }

    /**
     * Returns null for any unknown key, but reports an error only when the key is still in the
     * inbox set or the pending set, since the sets and the map should then agree.
     */
    public final synchronized DirectMessageStore findEntry(DirectThreadKey key) {
        boolean tracked;
        DirectMessageStore entry = this.threadSummaries.get(key);
        if (entry == null) {
            tracked = !this.inboxThreadKeys.contains(key) ? this.pendingThreadKeys.contains(key) : true;
            if (tracked) {
                ErrorLogger.getInstance().report("DirectMessageStore not found", "DirectMessageStore not found in non-empty map", false, 1000);
            }
        }
        return entry;
    }

    /** The inbox's oldest loaded thread (the last row), or null for an empty inbox. */
    public final synchronized DirectThread getLastThread() {
        DirectThread lastThread = null;
        for (DirectThreadKey key : this.inboxThreadKeys) {
            DirectMessageStore threadEntry = findEntry(key);
            if (threadEntry != null) {
                DirectThread summary = threadEntry.thread;
                if (summary.isVisibleInInbox() && (lastThread == null || summary.getInboxPosition() > lastThread.getInboxPosition())) {
                    lastThread = summary;
                }
            }
        }
        return lastThread;
    }

    /** Whether the thread's visual messages are held here (a page of them was loaded). */
    public final synchronized boolean hasLoadedVisualMessages(DirectThreadKey key) {
        DirectMessageStore threadEntry = findEntry(key);
        return threadEntry != null && (!threadEntry.thread.visualMessages.isEmpty()
                || threadEntry.thread.visualMessagesNextCursor != null || threadEntry.thread.visualMessagesNewestCursor != null);
    }

    /**
     * The visual messages of the thread that the viewer may watch again in a replay session:
     * those others sent that the viewer has seen and whose media is still held, oldest first.
     * Null without a session or a stored thread.
     */
    public final synchronized List<DirectMessage> getReplayableMessages(DirectThreadKey key, String replaySessionId) {
        DirectMessageStore threadEntry = findEntry(key);
        if (replaySessionId == null || threadEntry == null) {
            return null;
        }
        List<DirectMessage> replayable = new ArrayList<>();
        for (DirectMessage message : threadEntry.thread.visualMessages) {
            if (!message.isSentBy(this.session.user) && message.isSeenBy(this.session.user) && !message.hasExpired()) {
                replayable.add(message);
            }
        }
        return replayable;
    }

    /** The megaphone that came with the inbox (the same as getInboxFilter). */
    public final synchronized PagingInfo getMegaphone() {
        return this.inboxFilter;
    }

    /** Drops the inbox's megaphone once dismissed (the same as clearInboxFilter). */
    public final synchronized void dismissMegaphone() {
        this.inboxFilter = null;
    }

    /**
     * The opposite of getLastThread: the smallest inbox position wins, and ties keep the thread
     * found first.
     */
    public final synchronized DirectThread getNewestThread() {
        DirectThread newestThread = null;
        for (DirectThreadKey key : this.inboxThreadKeys) {
            DirectMessageStore threadEntry = findEntry(key);
            if (threadEntry != null) {
                DirectThread summary = threadEntry.thread;
                if (summary.isVisibleInInbox() && (newestThread == null || summary.getInboxPosition() < newestThread.getInboxPosition())) {
                    newestThread = summary;
                }
            }
        }
        return newestThread;
    }

    /**
     * A copy, so callers can iterate while the store changes the list.
     */
    public final synchronized List<SendMessageBase> getMutations() {
        return new ArrayList(this.pendingMutations);
    }

    /**
     * Acts only if the mutation was still pending. It then removes the local placeholder message
     * by client context from each target thread, which also queues a server removal task with a
     * null item id.
     */
    public final synchronized void completeMutation(SendMessageBase mutation) {
        if (this.pendingMutations.remove(mutation)) {
            DirectInboxSyncer.getInstance(this.session).persistMutations();

            if (mutation instanceof SendMessageMutation) {
                SendMessageMutation seenMutation = (SendMessageMutation) mutation;

                for (DirectThreadKey key : seenMutation.threadKeys) {
                    removeMessage(key, (String) null, seenMutation.clientContext);
                }
            }
        }
    }

    /**
     * False when the thread is not stored. Otherwise true when both end cursors are reached or at
     * least 100 messages are held: with open cursors, 120 held gives true and 40 gives false.
     */
    public final synchronized boolean isThreadFullyLoaded(DirectThreadKey threadKey) {
        boolean fullyLoaded = true;
        DirectMessageStore threadEntry = findEntry(threadKey);
        if (threadEntry == null) {
            fullyLoaded = false;
        } else {
            DirectThread thread = threadEntry.thread;
            if ((!"MINCURSOR".equals(thread.getOldestCursor()) || !"MAXCURSOR".equals(thread.getNewestCursor()))
                    && threadEntry.getMessages(this.session.user).size() < 100) {
                fullyLoaded = false;
            }
        }
        return fullyLoaded;
    }

    /**
     * A token refresh keeps the syncer's data; a real session end may clear it under the
     * experiment. The thread maps, sets, search index and registry names are cleared, and both
     * coordinators are nulled. threadState, pendingMutations, the inbox PagingInfo and any
     * scheduled runnables are left as they are.
     */
    @Override
    public final synchronized void onUserSessionWillEnd(boolean tokenRefreshed) {
        if (!tokenRefreshed) {
            if (AccessExperiments.clearSyncOnLogout.peek().booleanValue()) {
                DirectInboxSyncer.getInstance(this.session).clear();
            }
        }
        this.threadSummaries.clear();
        this.threadCache.clear();
        this.inboxThreadKeys.clear();
        this.pendingThreadKeys.clear();
        this.visualMediaCoordinator.queue.shutdown();
        this.visualMediaCoordinator = null;
        PendingUploadTracker coordinator = this.permanentMediaCoordinator;
        if (coordinator.enabled) {
            coordinator.queue.shutdown();
            coordinator.paused = false;
        }
        this.permanentMediaCoordinator = null;
        ThreadKeyRegistry.instance.threadNames.clear();
    }

    /**
     * Changes the list only when it contains the viewer and the experiment is on; List.remove then
     * drops the first occurrence and an unmodifiable copy is returned. Otherwise the same list
     * instance comes back.
     */
    private List<PendingRecipient> excludeSelf(List<PendingRecipient> recipients) {
        if (recipients.contains(this.selfRecipient) && AccessExperiments.excludeSelfFromRecipients.peek().booleanValue()) {
            List<PendingRecipient> withoutSelf = new ArrayList<>(recipients);
            withoutSelf.remove(this.selfRecipient);
            recipients = Collections.unmodifiableList(withoutSelf);
        }
        return recipients;
    }

    /**
     * Inserts each message through the entry and sends the results as the event's updated list.
     * Returns false when the thread id is unknown.
     */
    public final synchronized boolean appendMessagesToThread(List<DirectMessage> newMessages, String threadId) {
        boolean appended;
        List<DirectMessage> result;
        DirectThread thread = getThreadById(threadId);
        if (thread == null) {
            appended = false;
        } else {
            DirectMessageStore threadEntry = findEntry(thread.getKey());
            result = new ArrayList();
            for (DirectMessage message : newMessages) {
                result.add(threadEntry.insertMessage(message, false, false));
            }
            EventBus.instance.post(new ThreadUpdatedEvent(thread.getKey(), null, null, result));
            appended = true;
        }
        return appended;
    }

    /**
     * Only SendMessageMutation mutations are attached to messages (in applyMutation), so the cast
     * holds. Each removal persists the list again.
     */
    private void releaseMutationMessages(List<DirectMessage> removedMessages) {
        // Private and unsynchronized: its callers already hold the store's lock, and
        // removeMutation re-enters it.
        for (DirectMessage message : removedMessages) {
            SendMessageMutation mutation = (SendMessageMutation) message.mutation;
            if (mutation != null) {
                message.mutation = null;
                removeMutation(mutation);
            }
        }
    }

    /**
     * Null when the thread is not stored; addMessageWithTimestamp passes this value to
     * DirectMessage.create.
     */
    public final synchronized Long getThreadCursor(DirectThreadKey key) {
        DirectMessageStore entry = findEntry(key);
        return entry == null ? null : entry.getCursor();
    }

    /**
     * Stores 1 or 0 as the starred state, which the STARRED filter in filterThreads compares with
     * 1.
     */
    public final synchronized void setThreadPresent(DirectThreadKey key, boolean isPresent) {
        DirectMessageStore entry = findEntry(key);
        if (entry != null) {
            entry.thread.setStarredState(isPresent ? 1 : 0);
            EventBus.instance.post(new ThreadUpdatedEvent(key, null, null, null));
        }
    }

    /**
     * Cancels and pauses both coordinators without nulling them. The permanent one is touched only
     * when enabled and is marked paused. After session end, the null fields are soft-reported
     * instead of used.
     */
    public final synchronized void releaseMedia() {
        if (this.visualMediaCoordinator != null) {
            VisualMessageMediaCoordinator visualCoordinator = this.visualMediaCoordinator;
            visualCoordinator.cancelAll();
            visualCoordinator.queue.pause();
        } else {
            ErrorLogger.softReport("DirectThreadStore", "mVisualMessageMediaCoordinator is null");
        }
        if (this.permanentMediaCoordinator != null) {
            PendingUploadTracker coordinator = this.permanentMediaCoordinator;
            if (coordinator.enabled) {
                coordinator.cancelAll();
                coordinator.queue.pause();
                coordinator.paused = true;
            }
        } else {
            ErrorLogger.softReport("DirectThreadStore", "mPermanentMediaCoordinator is null");
        }
    }

    public final synchronized PagingInfo getPagingInfo() {
        return this.inboxFilter;
    }

    // The thread screen's calls.

    public final synchronized DirectThread getThread(String threadId) {
        return getThreadById(threadId);
    }

    /** Stores a fetched thread page (pending: a message request) and, with markRead, marks it seen. */
    public final DirectThread addThread(ThreadActivityEvent activity, boolean pending, boolean markRead) {
        DirectThread thread = upsertThreadFromUpdate(activity, pending, false);
        if (markRead && thread != null) {
            markThreadSeen(thread);
        }
        return thread;
    }

    /** Merges an older page into the stored thread. */
    public final void updateThread(DirectThreadKey threadKey, ThreadActivityEvent activity) {
        applyThreadPage(threadKey, activity);
    }

    /** The viewer has seen the thread up to its newest item. */
    public final synchronized void markSeen(DirectThreadKey threadKey, String itemId) {
        DirectMessageStore entry = findEntry(threadKey);
        if (entry != null) {
            markThreadSeen(entry.thread);
        }
    }

    /** An approved request moves to the inbox. */
    public final synchronized void approveThread(DirectThreadKey threadKey) {
        restoreThread(threadKey);
        EventBus.instance.post(new ThreadUpdatedEvent(threadKey, null, null, null));
    }

    /** A declined request leaves the store. */
    public final synchronized void declineThread(DirectThreadKey threadKey) {
        removeThread(threadKey);
        EventBus.instance.post(new ThreadDeletedEvent(threadKey));
    }

    /** count requests were answered. */
    public final void updatePendingRequests(int count) {
        decrementPendingCount(count);
    }
}
