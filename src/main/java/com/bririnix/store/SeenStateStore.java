/*
 * Keeps story seen states that still have to reach the server, by the request id each is sent
 * under, and moves them through a cycle: load reads the session's JSON file into entries, start
 * takes each entry out and posts it to media/seen/, and stop writes what is left back to the file.
 * A send that fails hands its state to SeenStateFailCallback along with this store. The file name
 * carries the user id, so each account has its own file.
 */
package com.bririnix.store;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Story seen states not yet taken by the server, by the key each is sent under. They are kept in a
 * file of the session (read on load, written on stop) and sent on start; a send that fails puts
 * the state back (SeenStateFailCallback).
 */
public final class SeenStateStore extends KeyValueStore<ReelSeenState> {
    private final List<StoreListener> listeners = new ArrayList<>();

    SeenStateStore(UserSession userSession) {
        super(userSession);
    }

    public static SeenStateStore getInstance(UserSession session) {
        return StoreRegistry.forSession(session).seenStateStore;
    }

    private File getFile() {
        // For user 42 this is pending_reel_seen_states_42.json in the app's files directory; stop
        // writes the same file that load reads.
        return new File(this.appContext.getFilesDir(), "pending_reel_seen_states_" + this.userSession.userId + ".json");
    }

    @Override
    void load() {
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        // The file is one object whose pending_reel_seen_states field maps each key to a state;
        // the first nextToken puts the parser on the opening token the parser expects.
        try (JsonParser parser = JsonFactories.factory.createParser(file)) {
            parser.nextToken();
            PendingReelSeenStates pending = PendingReelSeenStatesParser.parseFromJson(parser);
            if (pending != null && pending.seenStatesByReelId != null) {
                for (Map.Entry<String, ReelSeenState> entry : pending.seenStatesByReelId.entrySet()) {
                    ReelSeenState state = entry.getValue();
                    // A key already in memory wins over the file's copy, so a state recorded
                    // before the file was read is not replaced.
                    if (state == null || this.entries.containsKey(entry.getKey())) {
                        continue;
                    }
                    // A parsed state holds its maps in the SeenState fields; fill copies them into
                    // the maps that start and stop read.
                    if (state instanceof SeenState) {
                        ((SeenState) state).fill();
                    }
                    state.appContext = entry.getKey();
                    this.entries.put(entry.getKey(), state);
                }
            }
        } catch (IOException e) {
            // A file that cannot be read or parsed is deleted, so the next load starts with no
            // file; states put into entries before the error stay.
            file.delete();
        }
    }

    /** Sends every pending seen state; each leaves the store until its send fails. */
    @Override
    void start() {
        for (String key : getKeys()) {
            // Taking the entry out before sending means a successful send needs no cleanup; a null
            // or empty state is dropped with no request.
            ReelSeenState state = this.entries.remove(key);
            if (state == null || state.isEmpty()) {
                continue;
            }
            state.appContext = key;
            ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(this.userSession);
            request.method = HttpMethod.POST;
            request.path = "media/seen/";
            try {
                // The six maps go as JSON strings in form fields; if writing any of them throws,
                // this state is dropped rather than put back.
                request.params.add("reels", writeMap(state.seenMedia));
                request.params.add("reel_media_skipped", writeMap(state.skippedMedia));
                request.params.add("nuxes", writeMap(state.seenFlags));
                request.params.add("nuxes_skipped", writeMap(state.skippedFlags));
                request.params.add("live_vods", writeMap(state.seenReplays));
                request.params.add("live_vods_skipped", writeMap(state.skippedReplays));
            } catch (IOException e) {
                continue;
            }
            request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
            request.signed = true;
            ApiRequest<ActivityFeedResponse> built = request.build();
            // The callback is set on the built request; it gets this store and the state, whose
            // appContext was just set to its key.
            built.callback = new SeenStateFailCallback(this, state);
            AnalyticsPoster.schedule(built, BackgroundExecutors.get());
        }
    }

    /** Writes the pending seen states to the session's file, as PendingReelSeenStatesParser reads them. */
    @Override
    void stop() {
        // Without a context there is no files directory to write into, so nothing is written or
        // deleted.
        if (this.appContext == null) {
            return;
        }
        File file = getFile();
        Map<String, ReelSeenState> states = getEntriesCopy();
        // With nothing pending the file is deleted, so the next load does not bring back states
        // that were already sent.
        if (states.isEmpty()) {
            file.delete();
            return;
        }
        try (FileWriter writer = new FileWriter(file)) {
            JsonGenerator g = JsonFactories.factory.createGenerator(writer);
            g.writeStartObject();
            g.writeObjectFieldStart("pending_reel_seen_states");
            for (Map.Entry<String, ReelSeenState> entry : states.entrySet()) {
                ReelSeenState state = entry.getValue();
                g.writeObjectFieldStart(entry.getKey());
                // request_id repeats the key; fill later sets appContext from it, and load then
                // sets it to the key as well.
                g.writeStringField("request_id", entry.getKey());
                // These field names mirror SeenState's fields (seen_media_info for seenMediaInfo
                // and so on), which load fills back into the state's maps.
                writeField(g, "seen_media_info", state.seenMedia);
                writeField(g, "skipped_media_info", state.skippedMedia);
                writeField(g, "seen_nuxes", state.seenFlags);
                writeField(g, "skipped_nuxes", state.skippedFlags);
                writeField(g, "seen_replay_info", state.seenReplays);
                writeField(g, "skipped_replay_info", state.skippedReplays);
                g.writeEndObject();
            }
            g.writeEndObject();
            g.writeEndObject();
            g.close();
        } catch (IOException e) {
            // If writing fails, the partly written file is deleted so a later load does not read a
            // cut-off document.
            file.delete();
        }
    }

    @Override
    void register(StoreListener storeListener) {
        this.listeners.add(storeListener);
    }

    /** The map as one JSON object: seen posts and replays as "takenAt_seenAt", NUX flags as is. */
    private static String writeMap(Map<String, ?> map) throws IOException {
        // Example: seenMedia {"m1_r1": MediaInfo(takenAt 100, seenAt 200)} becomes
        // {"m1_r1":["100_200"]}; a replay gives the same shape, and any other value, such as a NUX
        // flag, is written as its string.
        StringWriter out = new StringWriter();
        JsonGenerator g = JsonFactories.factory.createGenerator(out);
        g.writeStartObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof MediaInfo) {
                MediaInfo info = (MediaInfo) value;
                g.writeArrayFieldStart(entry.getKey());
                g.writeString(info.takenAt + "_" + info.seenAt);
                g.writeEndArray();
            } else if (value instanceof ReplayInfo) {
                ReplayInfo info = (ReplayInfo) value;
                g.writeArrayFieldStart(entry.getKey());
                g.writeString(info.takenAt + "_" + info.seenAt);
                g.writeEndArray();
            } else {
                g.writeStringField(entry.getKey(), String.valueOf(value));
            }
        }
        g.writeEndObject();
        g.close();
        return out.toString();
    }

    private static void writeField(JsonGenerator g, String name, Map<String, ?> map) throws IOException {
        // Unlike writeMap, each info stays a nested object through MediaInfoParser or
        // ReplayInfoParser, so both numbers can be parsed back on load.
        g.writeObjectFieldStart(name);
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            g.writeFieldName(entry.getKey());
            if (value instanceof MediaInfo) {
                MediaInfoParser.serialize(g, (MediaInfo) value);
            } else if (value instanceof ReplayInfo) {
                ReplayInfoParser.serialize(g, (ReplayInfo) value);
            } else {
                g.writeString(String.valueOf(value));
            }
        }
        g.writeEndObject();
    }
}
