package com.bririnix.direct.sync;

import android.os.Handler;

import com.bririnix.direct.handler.DirectThreadService;
import com.bririnix.direct.inbox.DirectSyncState;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.realtimeclient.RealtimeEventHandler;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The sync state of Direct over the realtime connection (Iris), one per session. An inbox snapshot
 * sets the sync cursor (its seq_id) and starts the sync; from then on the realtime client hands
 * it the batches of "/ig_message_sync" (a JSON array of {"seq_id", "data": [operations]}), and
 * those past the cursor are applied to the thread store on the session's Direct thread
 * (SyncProcessor), where the thread loads (ThreadCache) and sync tasks run too.
 */
public final class MessageParser extends RealtimeEventHandler {
    public static final String TOPIC = "/ig_message_sync";

    public final UserSession session;
    /** The session's Direct handler thread, on which batches and tasks run. */
    public final DirectThreadService worker;
    public final Handler handler;
    public final DirectThreadStore threadStore;
    public final ThreadCache threadCache;
    final SyncProcessor processor;
    /** Whether batches are applied (set once an inbox snapshot gave the cursor). */
    public volatile boolean enabled;
    /** The seq_id of the last batch applied, -1 before a snapshot. */
    public volatile long syncCursor = -1;

    private MessageParser(UserSession session) {
        this.session = session;
        this.worker = DirectThreadService.getInstance(session);
        this.handler = new Handler(this.worker.handlerThread.getLooper());
        this.threadStore = DirectThreadStore.getInstance(session);
        this.threadCache = new ThreadCache(this);
        this.processor = new SyncProcessor(session, this, this.threadCache);
    }

    public static synchronized MessageParser getInstance(UserSession session) {
        MessageParser state = (MessageParser) session.components.get(MessageParser.class);
        if (state == null) {
            state = new MessageParser(session);
            session.components.put(MessageParser.class, state);
        }
        return state;
    }

    public final void setRunning(boolean running) {
        this.enabled = running;
        DirectSyncState.getInstance(this.session).state = running ? DirectSyncState.STATE_LIVE : DirectSyncState.STATE_IDLE;
    }

    /** Keeps the cursor of the batches applied, here and in the thread store that is saved. */
    public final void saveCursor(long cursor) {
        this.syncCursor = cursor;
        this.threadStore.setLatestSequence(cursor);
    }

    /** Starts applying the batches that follow the snapshot at seqId. */
    public final void start(long seqId) {
        saveCursor(seqId);
        setRunning(true);
    }

    /** Stops the sync and forgets the cursor (on the Direct thread, after what is queued). */
    public final void stop() {
        this.processor.handler.sendEmptyMessage(2);
    }

    @Override
    public final boolean canHandleRealtimeEvent(String topic, String subTopic) {
        return TOPIC.equals(topic);
    }

    @Override
    public final void onRealtimeEventPayload(String topic, String subTopic, String payload) {
        try {
            JsonParser parser = JsonFactories.factory.createParser(payload);
            if (parser.nextToken() != JsonToken.START_ARRAY) {
                return;
            }
            ArrayList<SyncBatch> batches = new ArrayList<>();
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                SyncBatch batch = SyncBatchParser.parseFromJson(parser);
                // Batches at or before the cursor were in the snapshot or applied already.
                if (batch != null && batch.events != null && batch.seqId > this.syncCursor) {
                    batches.add(batch);
                }
            }
            if (!batches.isEmpty()) {
                this.processor.handler.obtainMessage(1, batches).sendToTarget();
            }
        } catch (IOException e) {
            com.facebook.c.a.a.b("IrisSyncMessageProcessor", "Invalid sync batch format", e);
        }
    }
}
