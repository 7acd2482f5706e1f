package com.dalnera.common.storage.file;

import android.content.Context;

import com.dalnera.common.storage.keyvalue.StoreSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Values kept by key in files of the app's own folder (one folder per store name, one file per
 * key), written as text by the store's serializer and also held in memory once read or written.
 * Disk work happens on the calling thread.
 */
public class FileStore<T> {
    private final File directory;
    private final StoreSerializer serializer;
    private final Map<String, T> memory = new HashMap<>();

    public FileStore(Context context, String name, StoreSerializer serializer) {
        this.directory = new File(context.getFilesDir(), name);
        this.serializer = serializer;
    }

    /**
     * The value under key, or null when there is none or it cannot be read. With memoryOnly only
     * values already in memory are returned, and the disk is not touched.
     */
    @SuppressWarnings("unchecked")
    public final synchronized T read(String key, boolean memoryOnly) {
        if (this.memory.containsKey(key) || memoryOnly) {
            return this.memory.get(key);
        }
        File file = fileFor(key);
        T value = null;
        if (file.exists()) {
            try {
                value = (T) this.serializer.deserialize(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                // Unreadable content counts as nothing stored, and is dropped.
                file.delete();
            }
        }
        this.memory.put(key, value);
        return value;
    }

    /** Stores value under key; returns false when it could not be written to disk. */
    public final synchronized boolean write(String key, T value) {
        this.memory.put(key, value);
        File file = fileFor(key);
        File temp = new File(file.getPath() + ".tmp");
        try {
            byte[] text = this.serializer.serialize(value).getBytes(StandardCharsets.UTF_8);
            if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
                return false;
            }
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(text);
            }
            return temp.renameTo(file);
        } catch (IOException e) {
            temp.delete();
            return false;
        }
    }

    public final synchronized void remove(String key) {
        this.memory.remove(key);
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        try {
            return new File(this.directory, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
