/*
 * Applies realtime sync batches to the session's DirectThreadStore and advances the stored sync
 * cursor. processBatch matches each event path against inbox-thread, thread-item and seen-marker
 * patterns and edits the store. When ThreadCache already has a pending load for the event's
 * thread, the whole batch is queued on that load, and the rest of that batch is not applied. After
 * such a deferral, the saved cursor stays at the last batch fully handled before it; otherwise it
 * moves to the highest seq id seen. A delayed message 3 then asks SyncHandler to save the inbox.
 */
package com.bririnix.direct.sync;

import android.os.Handler;

import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectItemParser;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectThread;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.direct.model.ItemCursorJson;
import com.bririnix.direct.thread.json.ThreadActivityEvent;
import com.bririnix.direct.thread.json.ThreadParser;
import com.bririnix.realtimeclient.EventRouter;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SyncProcessor {
    boolean pending;
    public final DirectThreadStore threadStore;
    /**
     * Highest batch seq id seen across all processBatch calls; it starts at 0 and only grows.
     */
    long maxSeqId;
    final Handler handler;
    public final ThreadCache threadCache;
    final MessageParser state;
    public final UserSession session;
    /**
     * Delay in ms before the queued inbox save runs. It is read once at construction, and a value
     * of zero or less turns the delayed save off.
     */
    private final int inboxSaveDelayMs;

    SyncProcessor(UserSession session, MessageParser state, ThreadCache threadCache) {
        this.inboxSaveDelayMs = AccessExperiments.irisInboxSaveDelayMs.get().intValue();
        this.session = session;
        this.state = state;
        this.threadCache = threadCache;
        this.threadStore = DirectThreadStore.getInstance(this.session);
        // The handler uses the worker's handler-thread looper, so batch processing and the inbox
        // save it schedules run on that thread, one message at a time.
        this.handler = new SyncHandler(this, state.worker.handlerThread.getLooper());
    }

    // Queues the batch on a pending load of the thread, if any; true when the batch was deferred
    public static boolean deferToPendingLoad(SyncProcessor processor, String threadId, SyncBatch batch) {
        CreateCollectionFragment request = processor.threadCache.getThread(threadId);
        if (request != null) {
            request.batches.add(batch);
        }
        boolean deferred = request != null;
        return deferred;
    }

    /**
     * Applies the batches in list order and stops each batch at its first deferred event; it does
     * nothing when the list is empty or the state is disabled. Example: batches 10, 11 and 12,
     * where 11 is deferred. Batch 10 sets lastSavedSeqId to 10, 11 raises the deferral flag, and
     * 12 is still processed but no longer moves lastSavedSeqId. The saved cursor is therefore 10,
     * while maxSeqId becomes 12.
     */
    final void processBatch(List<SyncBatch> batches) {
        // True when an event was applied or ignored, false when it was queued on a pending load;
        // every routing branch sets it before it is read.
        boolean threadCacheMiss = false;
        // Used only as a flag: 0 until some batch in this call is deferred, then 1.
        long targetSeqId = 0;
        if (!batches.isEmpty()) {
            if (this.state.enabled) {
                // Starts from the stored cursor, so if the first batch is deferred the cursor
                // saved at the end is unchanged.
                long lastSavedSeqId = this.state.syncCursor;
                for (SyncBatch syncBatch : batches) {
                    Map match;
                    // A batch with no events keeps shouldUpdateState true and counts as fully
                    // handled.
                    Iterator it = syncBatch.events.iterator();
                    boolean shouldUpdateState = true;
                    while (it.hasNext()) {
                        SyncEvent syncEvent = (SyncEvent) it.next();
                        String path = syncEvent.path;
                        // The path is tried against three patterns in turn; a non-null result
                        // holds the named path segments.
                        match = EventRouter.match("/direct_v2/inbox/threads/:direct_v2_thread_id", path);
                        boolean isDirectInboxThreadEvent = match != null;
                        if (isDirectInboxThreadEvent) {
                            String threadId = (String) match.get("direct_v2_thread_id");
                            String op = syncEvent.op;
                            switch (op) {
                                case "add":
                                case "replace":
                                    // If the thread already has a pending load, the batch joins
                                    // that load instead of changing the store now, and the check
                                    // after the switch ends this batch.
                                    if (deferToPendingLoad(this, threadId, syncBatch)) {
                                        threadCacheMiss = false;
                                    } else {
                                        try {
                                            // The event value is the thread JSON; nextToken moves
                                            // onto its first token before the thread parser reads
                                            // it.
                                            com.fasterxml.jackson.core.JsonParser parser = JsonFactories.factory.createParser(syncEvent.value);
                                            parser.nextToken();
                                            ThreadActivityEvent thread = ThreadParser.parseFromJson(parser);
                                            this.threadStore.upsertThreadFromUpdate(thread);
                                            threadCacheMiss = true;
                                        } catch (IOException e) {
                                            // A malformed value is logged and the event is counted
                                            // as handled, so bad data neither defers the batch nor
                                            // holds back the cursor.
                                            com.facebook.c.a.a.b("IrisSyncMessageProcessor", "Invalid DirectThreadPagedResult format", e);
                                            threadCacheMiss = true;
                                        }
                                    }
                                    break;
                                case "remove":
                                    if (deferToPendingLoad(this, threadId, syncBatch)) {
                                        threadCacheMiss = false;
                                    } else {
                                        // With no pending load, the thread is removed from the
                                        // store right away.
                                        this.threadStore.removeThread(new DirectThreadKey(threadId));
                                        threadCacheMiss = true;
                                    }
                                    break;
                                // Other ops on an inbox thread are skipped as handled.
                                default:
                                    threadCacheMiss = true;
                                    break;
                            }
                        } else {
                            match = EventRouter.match("/direct_v2/threads/:direct_v2_thread_id/items/:direct_v2_item_id", path);
                            if (match != null) {
                                String threadId = (String) match.get("direct_v2_thread_id");
                                String itemId = (String) match.get("direct_v2_item_id");
                                // An event that lacks either id is skipped as handled.
                                if (threadId != null && itemId != null) {
                                    String op = syncEvent.op;
                                    switch (op) {
                                        case "add":
                                        case "replace":
                                            DirectThread threadById = this.threadStore.getThreadById(threadId);
                                            CreateCollectionFragment request;
                                            // An item for a thread missing from the store starts a
                                            // load from one before this batch's seq id, floored at
                                            // 0, and the batch is queued on it. For example, seqId
                                            // 42 loads from 41, while 0 or the default -1 loads
                                            // from 0.
                                            if (threadById == null) {
                                                long seqId = Math.max(syncBatch.seqId - 1L, 0L);
                                                request = this.threadCache.getOrCreateThread(threadId, seqId, null);
                                            } else {
                                                // A thread already in the store defers only when a
                                                // load is already pending for it.
                                                request = this.threadCache.getThread(threadId);
                                            }
                                            if (request != null) {
                                                request.batches.add(syncBatch);
                                                threadCacheMiss = false;
                                                break;
                                            }
                                            try {
                                                DirectMessage message = DirectItemParser.parse(syncEvent.value);
                                                // Items that arrive by sync are marked as uploaded
                                                // before they are appended to the thread.
                                                message.setDeliveryState(DeliveryState.UPLOADED);
                                                this.threadStore.addContiguousMessage(threadById.getThreadKey(), message);
                                                threadCacheMiss = true;
                                            } catch (IOException e) {
                                                com.facebook.c.a.a.b("IrisSyncMessageProcessor", "Invalid DirectMessage format", e);
                                                threadCacheMiss = true;
                                            }
                                            break;
                                        case "remove":
                                            // Removing an item defers like the other ops. With no
                                            // pending load and no stored thread, the event is
                                            // dropped but still counts as handled.
                                            if (deferToPendingLoad(this, threadId, syncBatch)) {
                                                threadCacheMiss = false;
                                            } else {
                                                DirectThread thread = this.threadStore.getThreadById(threadId);
                                                if (thread != null) {
                                                    this.threadStore.removeMessage(thread.getThreadKey(), itemId, null);
                                                    threadCacheMiss = true;
                                                } else {
                                                    threadCacheMiss = true;
                                                }
                                            }
                                            break;
                                        default:
                                            threadCacheMiss = true;
                                            break;
                                    }
                                } else {
                                    threadCacheMiss = true;
                                }
                            } else {
                                // Seen-marker paths carry the thread id and the id of the
                                // participant whose marker changed.
                                match = EventRouter.match("/direct_v2/threads/:direct_v2_thread_id/participants/:direct_v2_user_id/has_seen", path);
                                if (match != null) {
                                    String threadId = (String) match.get("direct_v2_thread_id");
                                    String userId = (String) match.get("direct_v2_user_id");
                                    if (threadId != null && userId != null) {
                                        String op = syncEvent.op;
                                        // Only add and replace change a seen marker; other ops are
                                        // skipped as handled.
                                        switch (op) {
                                            case "add":
                                            case "replace":
                                                if (deferToPendingLoad(this, threadId, syncBatch)) {
                                                    threadCacheMiss = false;
                                                } else {
                                                    try {
                                                        com.fasterxml.jackson.core.JsonParser parser = JsonFactories.factory.createParser(syncEvent.value);
                                                        parser.nextToken();
                                                        ItemCursor seenMarker = ItemCursorJson.parseFromJson(parser);
                                                        DirectThread seenThread = this.threadStore.getThreadById(threadId);
                                                        // The marker is applied only when the thread is in
                                                        // the store; otherwise the event still counts as
                                                        // handled.
                                                        if (seenThread != null) {
                                                            DirectThreadStore.getInstance(this.session).updateSeenMarker(seenThread, userId, seenMarker);
                                                        }
                                                        threadCacheMiss = true;
                                                    } catch (IOException e) {
                                                        com.facebook.c.a.a.b("IrisSyncMessageProcessor", "Invalid DirectThreadSeenMarker format", e);
                                                        threadCacheMiss = true;
                                                    }
                                                }
                                                break;
                                            default:
                                                threadCacheMiss = true;
                                                break;
                                        }
                                    } else {
                                        threadCacheMiss = true;
                                    }
                                } else {
                                    threadCacheMiss = true;
                                }
                            }
                        }
                        // The first deferred event ends the batch, and its later events are not
                        // examined in this call.
                        shouldUpdateState = threadCacheMiss;
                        if (!shouldUpdateState) {
                            break;
                        }
                    }
                    // A fully handled batch advances lastSavedSeqId only while no earlier batch in
                    // this call was deferred.
                    if (shouldUpdateState) {
                        if (targetSeqId == 0) {
                            lastSavedSeqId = syncBatch.seqId;
                        }
                    } else {
                        targetSeqId = 1;
                    }
                    // maxSeqId grows even for deferred batches, but it is saved only when nothing
                    // in this call was deferred.
                    this.maxSeqId = Math.max(syncBatch.seqId, this.maxSeqId);
                }
                MessageParser currentState = this.state;
                // With no deferral the cursor jumps to maxSeqId; otherwise it stops at the last
                // batch handled before the first deferral.
                long cursor = targetSeqId == 0 ? this.maxSeqId : lastSavedSeqId;
                currentState.saveCursor(cursor);
                Integer.valueOf(this.inboxSaveDelayMs);
                // The hasMessages check keeps at most one save pending, so many batches arriving
                // within the delay lead to a single inbox save.
                if (this.inboxSaveDelayMs > 0 && !this.handler.hasMessages(3)) {
                    this.handler.sendMessageDelayed(this.handler.obtainMessage(3), (long) this.inboxSaveDelayMs);
                }
            }
        }
    }
}
