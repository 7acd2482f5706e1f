package com.bririnix.direct.inbox.sync;

import android.content.Context;

import com.bririnix.direct.api.DirectThreadApi;
import com.bririnix.direct.api.InboxFolder;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.FetchThreadCallback;
import com.bririnix.direct.inbox.InboxFetcher;
import com.bririnix.direct.inbox.MessageParserRegistry;
import com.bririnix.direct.inbox.SendMessageBase;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.json.typed.TypeSerializer;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps a session's direct inbox in step with the server: fetches the inbox and single threads
 * into the thread store, tells the screens when a sync starts and ends (InboxSyncEvent), and keeps
 * the viewer's pending mutations on disk so that unsent messages survive a restart. One per
 * session.
 */
public final class DirectInboxSyncer {
    public final UserSession session;
    /** Runs the disk work, one task after another. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Set while an inbox fetch runs. */
    public volatile boolean syncing;
    /** Set once the stored state is loaded and the store may be read. */
    public volatile boolean isReady;
    private final InboxFetcher fetcher;
    private boolean started;
    private int snapshotDepth;

    public static synchronized DirectInboxSyncer getInstance(UserSession session) {
        DirectInboxSyncer syncer = (DirectInboxSyncer) session.components.get(DirectInboxSyncer.class);
        if (syncer == null) {
            syncer = new DirectInboxSyncer(session);
            session.components.put(DirectInboxSyncer.class, syncer);
        }
        return syncer;
    }

    private DirectInboxSyncer(UserSession session) {
        this.session = session;
        this.fetcher = new InboxFetcher(session, InboxFolder.INBOX);
        this.fetcher.addCallback(new SyncStateCallback(this));
    }

    /** Starts keeping the inbox in step: loads what is stored and fetches the inbox once. */
    public final synchronized void start() {
        if (!this.started) {
            this.started = true;
            ensureLoaded();
            sync();
        }
    }

    public final synchronized void stop() {
        this.started = false;
        this.fetcher.cancel();
        save();
    }

    /** Fetches the inbox's first page. */
    public final void sync() {
        this.fetcher.fetch(false);
    }

    public final void syncInbox() {
        sync();
    }

    /** Fetches the inbox's first page anew: a fetch already running, whose answer may be older, is dropped. */
    public final void refresh() {
        this.fetcher.fetch(true);
    }

    /** Fetches one thread. */
    public final void sync(DirectThreadKey threadKey) {
        syncThread(threadKey);
    }

    public final void syncThread(DirectThreadKey threadKey) {
        if (threadKey == null || threadKey.threadId == null) {
            return;
        }
        ApiRequest request = DirectThreadApi.createFetchThreadRequest(this.session, threadKey.threadId, null, null, null, null, null);
        request.callback = new FetchThreadCallback(this.session, threadKey.threadId, null);
        TaskScheduler.INSTANCE.schedule(request);
    }

    public final void refreshThread(DirectThreadKey threadKey) {
        syncThread(threadKey);
    }

    public final void scheduleThreadSync(DirectThreadKey threadKey) {
        syncThread(threadKey);
    }

    /** A thread changed locally (a pending upload moved on): the stored state is written again. */
    public final void notifyThreadUpdated(DirectThreadKey threadKey) {
        save();
    }

    /** A thread came from the server. */
    public final void onThreadUpdated(DirectThreadKey threadKey) {
        save();
    }

    /** Snapshots nest: the state is written once the outermost one ends. */
    public final synchronized void beginSnapshot() {
        this.snapshotDepth++;
    }

    public final synchronized void endSnapshot() {
        if (this.snapshotDepth > 0) {
            this.snapshotDepth--;
        }
        if (this.snapshotDepth == 0) {
            save();
        }
    }

    /** Reads the stored pending mutations into the thread store, once. */
    public final void ensureLoaded() {
        synchronized (this) {
            if (this.isReady) {
                return;
            }
            List<SendMessageBase> mutations = readMutations(mutationFile());
            DirectThreadStore store = DirectThreadStore.getInstance(this.session);
            for (SendMessageBase mutation : mutations) {
                store.applyMutation(mutation);
            }
            this.isReady = true;
        }
    }

    public final void save() {
        persistMutations();
    }

    /** Writes the store's pending mutations to disk, off the calling thread. */
    public final void persistMutations() {
        if (!this.isReady) {
            return;
        }
        final List<SendMessageBase> mutations = new ArrayList<>(DirectThreadStore.getInstance(this.session).getMutations());
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                writeMutations(mutationFile(), mutations);
            }
        });
    }

    /** Forgets what is stored (the session ends or the inbox is reset). */
    public final void clear() {
        this.fetcher.cancel();
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                mutationFile().delete();
            }
        });
    }

    private File mutationFile() {
        Context context = AppContextHolder.context;
        return new File(context.getFilesDir(), "direct_mutations_" + this.session.userId + ".json");
    }

    /** Writes [{"type": ..., "value": {...}}, ...]. */
    static void writeMutations(File file, List<SendMessageBase> mutations) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                JsonGenerator generator = JsonFactories.factory.createGenerator(out);
                generator.writeStartArray();
                for (SendMessageBase mutation : mutations) {
                    TypeSerializer serializer = MessageParserRegistry.registry.get(mutation.getType());
                    if (serializer != null) {
                        generator.writeStartObject();
                        generator.writeStringField("type", mutation.getType());
                        generator.writeFieldName("value");
                        serializer.serialize(generator, mutation);
                        generator.writeEndObject();
                    }
                }
                generator.writeEndArray();
                generator.close();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    static List<SendMessageBase> readMutations(File file) {
        List<SendMessageBase> mutations = new ArrayList<>();
        if (!file.exists()) {
            return mutations;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                JsonParser parser = JsonFactories.factory.createParser(in);
                if (parser.nextToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() == JsonToken.START_OBJECT) {
                        String type = null;
                        SendMessageBase mutation = null;
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            String field = parser.getCurrentName();
                            parser.nextToken();
                            if ("type".equals(field)) {
                                type = parser.getText();
                            } else if ("value".equals(field) && type != null && MessageParserRegistry.registry.get(type) != null) {
                                mutation = (SendMessageBase) MessageParserRegistry.registry.get(type).parse(parser);
                            } else {
                                parser.skipChildren();
                            }
                        }
                        if (mutation != null) {
                            mutations.add(mutation);
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            mutations.clear();
        }
        return mutations;
    }

    /** Follows the inbox fetch and posts the sync state. */
    static final class SyncStateCallback extends ApiCallback {
        final DirectInboxSyncer syncer;

        SyncStateCallback(DirectInboxSyncer syncer) {
            super(syncer.session);
            this.syncer = syncer;
        }

        @Override
        public void onStart() {
            this.syncer.syncing = true;
            EventBus.instance.post(new InboxSyncEvent(true));
        }

        @Override
        public void onFinish() {
            this.syncer.syncing = false;
            EventBus.instance.post(new InboxSyncEvent(false));
        }
    }
}
