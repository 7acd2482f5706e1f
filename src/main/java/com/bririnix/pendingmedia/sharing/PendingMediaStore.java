package com.bririnix.pendingmedia.sharing;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaJsonCodec;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.function.filter.Filter;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The photos and videos being made, shared or uploaded, by key. They outlive the process: persist
 * writes them to pending_media.json in the files folder, and the first getInstance(Context) reads
 * them back. Every change is announced by a local broadcast of INTENT_ACTION_PENDING_MEDIA_CHANGED.
 */
public final class PendingMediaStore {
    public static final String INTENT_ACTION_PENDING_MEDIA_CHANGED = "PendingMediaStore.INTENT_ACTION_PENDING_MEDIA_CHANGED";
    private static final String FILE_NAME = "pending_media.json";
    private static final JsonFactory JSON = new JsonFactory();

    public static PendingMediaStore instance;

    public final Map<String, PendingMedia> pendingMediaMap = Collections.synchronizedMap(new LinkedHashMap<String, PendingMedia>());
    private boolean loaded;

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new PendingMediaStore();
        }
    }

    public static PendingMediaStore getInstance() {
        ensureInstance();
        return instance;
    }

    /** The store, with the media persisted by an earlier run read back the first time. */
    public static PendingMediaStore getInstance(Context context) {
        PendingMediaStore store = getInstance();
        synchronized (store) {
            if (!store.loaded) {
                store.loaded = true;
                store.load(new File(context.getFilesDir(), FILE_NAME));
            }
        }
        return store;
    }

    public PendingMedia get(String key) {
        return this.pendingMediaMap.get(key);
    }

    public void add(PendingMedia media) {
        this.pendingMediaMap.put(media.key, media);
    }

    public PendingMedia remove(String key) {
        return this.pendingMediaMap.remove(key);
    }

    /** The media that the filter accepts, newest first. */
    public List<PendingMedia> getMedia(PendingMediaFilter filter) {
        List<PendingMedia> result = new ArrayList<>();
        synchronized (this.pendingMediaMap) {
            for (PendingMedia media : this.pendingMediaMap.values()) {
                if (filter.accept(media)) {
                    result.add(media);
                }
            }
        }
        Collections.sort(result, new NewestFirstComparator(this));
        return result;
    }

    /** Drops the media of this type that were never shared (the capture being thrown away). */
    public void discard(MediaType mediaType) {
        synchronized (this.pendingMediaMap) {
            List<String> keys = new ArrayList<>();
            for (PendingMedia media : this.pendingMediaMap.values()) {
                if (media.mediaType == mediaType && media.getShareType() == ShareType.UNKNOWN) {
                    keys.add(media.key);
                }
            }
            for (String key : keys) {
                this.pendingMediaMap.remove(key);
            }
        }
        notifyChanged();
    }

    /** Tells the listeners of INTENT_ACTION_PENDING_MEDIA_CHANGED that the media changed. */
    public void notifyChanged() {
        Context context = AppContextHolder.context;
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(INTENT_ACTION_PENDING_MEDIA_CHANGED));
        }
    }

    /** Writes all media to the files folder, through a temporary file so a crash keeps the old copy. */
    public static void persist(Context context) {
        PendingMediaStore store = getInstance();
        File target = new File(context.getFilesDir(), FILE_NAME);
        File temp = new File(context.getFilesDir(), FILE_NAME + ".tmp");
        List<PendingMedia> media;
        synchronized (store.pendingMediaMap) {
            media = new ArrayList<>(store.pendingMediaMap.values());
        }
        try {
            JsonGenerator generator = JSON.createGenerator(temp, com.fasterxml.jackson.core.JsonEncoding.UTF8);
            try {
                generator.writeStartArray();
                for (PendingMedia item : media) {
                    PendingMediaJsonCodec.serialize(generator, item);
                }
                generator.writeEndArray();
            } finally {
                generator.close();
            }
            if (!temp.renameTo(target)) {
                temp.delete();
            }
        } catch (IOException e) {
            temp.delete();
        }
    }

    private void load(File file) {
        if (!file.exists()) {
            return;
        }
        try {
            JsonParser parser = JSON.createParser(file);
            try {
                if (parser.nextToken() != JsonToken.START_ARRAY) {
                    return;
                }
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    PendingMedia media = PendingMediaJsonCodec.parseFromJson(parser);
                    if (media != null && media.key != null && !this.pendingMediaMap.containsKey(media.key)) {
                        this.pendingMediaMap.put(media.key, media);
                    }
                }
            } finally {
                parser.close();
            }
        } catch (IOException e) {
            // An unreadable file leaves the store with what it holds.
        }
    }

    /**
     * Deletes the files of the folder that the filter accepts and that no name (or path) in keep
     * refers to.
     */
    public static void deleteUnreferencedFiles(Set<String> keep, File directory, Filter<Object> filter) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !keep.contains(file.getName()) && !keep.contains(file.getPath())
                    && filter.accept(file)) {
                file.delete();
            }
        }
    }
}
