package com.bririnix.store;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.state.SaveState;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.facebook.common.stringformat.StringFormatUtil;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Saves and unsaves that have not reached the server yet, by post id. They are kept in a file of
 * the session (read on load, written on stop) and sent again on start; a send that fails without
 * an answer puts the save back (PendingSaveCallback).
 */
public final class PendingSaveStore extends KeyValueStore<PendingSave> {
    /** The pending saves by post id (the store's entries). */
    public final Map<String, PendingSave> pendingSaves = this.entries;
    private final List<StoreListener> listeners = new ArrayList<>();

    PendingSaveStore(UserSession userSession) {
        super(userSession);
    }

    public static PendingSaveStore getInstance(UserSession session) {
        return StoreRegistry.forSession(session).pendingSaveStore;
    }

    public List<PendingSave> getPendingSaves() {
        ensureInitialized();
        return getValues();
    }

    /** The state a pending save of the post asks for, or null when none is pending. */
    public SaveState getSaveStatus(FeedItem feedItem) {
        ensureInitialized();
        PendingSave pendingSave = this.entries.get(feedItem.getId());
        if (pendingSave == null) {
            return null;
        }
        return SaveState.SAVED.toString().equals(pendingSave.saveIntention) ? SaveState.SAVED : SaveState.NOT_SAVED;
    }

    /** Whether the post is saved: a save or unsave still pending wins over the state it was loaded with. */
    public boolean isSaved(FeedItem feedItem) {
        SaveState pending = getSaveStatus(feedItem);
        return pending != null ? pending == SaveState.SAVED : feedItem.saveState == SaveState.SAVED;
    }

    private File getFile() {
        return new File(this.appContext.getFilesDir(), "pending_saves_" + this.userSession.userId + ".json");
    }

    @Override
    void load() {
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        try (JsonParser parser = JsonFactories.factory.createParser(file)) {
            parser.nextToken();
            PendingSaveList list = PendingSaveListParser.parseFromJson(parser);
            if (list != null && list.pendingSaves != null) {
                for (PendingSave pendingSave : list.pendingSaves) {
                    if (pendingSave != null && pendingSave.savedId != null && !this.entries.containsKey(pendingSave.savedId)) {
                        this.entries.put(pendingSave.savedId, pendingSave);
                    }
                }
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Sends every pending save again; each leaves the store until its send fails unanswered. */
    @Override
    void start() {
        for (PendingSave pendingSave : getValues()) {
            this.entries.remove(pendingSave.savedId);
            ApiRequest request = new ApiRequest(this.userSession);
            request.method = HttpMethod.POST;
            request.path = StringFormatUtil.formatStrLocaleSafe(pendingSave.savedItemType.urlFormat, pendingSave.savedId, pendingSave.saveIntention);
            if (pendingSave.params != null) {
                for (Map.Entry<String, String> param : pendingSave.params.entrySet()) {
                    request.params.add(param.getKey(), param.getValue());
                }
            }
            request.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
            request.signed = true;
            ApiRequest built = request.build();
            built.callback = new PendingSaveCallback(this, pendingSave);
            AnalyticsPoster.schedule(built, BackgroundExecutors.get());
        }
    }

    /** Writes the pending saves to the session's file, as PendingSaveListParser reads them. */
    @Override
    void stop() {
        if (this.appContext == null) {
            return;
        }
        File file = getFile();
        List<PendingSave> saves = getValues();
        if (saves.isEmpty()) {
            file.delete();
            return;
        }
        try (FileWriter writer = new FileWriter(file)) {
            JsonGenerator g = JsonFactories.factory.createGenerator(writer);
            g.writeStartObject();
            g.writeArrayFieldStart("pending_saves");
            for (PendingSave pendingSave : saves) {
                g.writeStartObject();
                g.writeNumberField("creation_time", pendingSave.creationTime);
                g.writeStringField("saved_id", pendingSave.savedId);
                g.writeStringField("save_intention", pendingSave.saveIntention);
                if (pendingSave.savedItemType != null) {
                    g.writeStringField("saved_item_type", pendingSave.savedItemType.name());
                }
                if (pendingSave.params != null) {
                    g.writeObjectFieldStart("params");
                    for (Map.Entry<String, String> param : pendingSave.params.entrySet()) {
                        g.writeStringField(param.getKey(), param.getValue());
                    }
                    g.writeEndObject();
                }
                g.writeEndObject();
            }
            g.writeEndArray();
            g.writeEndObject();
            g.close();
        } catch (IOException e) {
            file.delete();
        }
    }

    @Override
    void register(StoreListener storeListener) {
        this.listeners.add(storeListener);
    }
}
