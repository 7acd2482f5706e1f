package com.dalnera.common.cache.disk;

import android.content.Context;

import com.dalnera.common.storage.file.FileStore;
import com.dalnera.common.storage.keyvalue.StoreSerializer;

/**
 * A FileStore known by the save and load names.
 */
public class PersistentStore<T> extends FileStore<T> {
    public PersistentStore(Context context, String name, StoreSerializer serializer) {
        super(context, name, serializer);
    }

    public final boolean save(String key, T value) {
        return write(key, value);
    }

    /** The value under key, or null; with memoryOnly the disk is not read. */
    public final T load(String key, boolean memoryOnly) {
        return read(key, memoryOnly);
    }
}
