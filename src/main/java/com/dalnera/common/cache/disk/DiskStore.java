package com.dalnera.common.cache.disk;

import android.content.Context;

import com.dalnera.common.storage.file.FileStore;
import com.dalnera.common.storage.keyvalue.StoreSerializer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A FileStore with its own thread: disk work for it is run on executor (see DiskStoreTask), one
 * task at a time.
 */
public class DiskStore<T> extends FileStore<T> {
    public final Executor executor = Executors.newSingleThreadExecutor();

    public DiskStore(Context context, String name, StoreSerializer serializer) {
        super(context, name, serializer);
    }
}
