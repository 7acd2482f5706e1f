/*
 * Persists up to 20 direct share targets under a single key in a file-backed store. The entries
 * are converted to and from JSON by ShareTargetListSerializer. Both methods are synchronized on
 * the cache instance and call BackgroundExecutor.ensureBackgroundThread first, so they are meant
 * to run off the main thread. A read returns a fresh list, and a write replaces the stored entry.
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.storage.file.FileStore;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.model.direct.DirectShareTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ShareTargetCache
{

    private static final Class<?> TAG = ShareTargetCache.class;
    final String key;
    FileStore<ShareTargetList> store;

    public ShareTargetCache(String s)
    {
        key = s;
        store = new FileStore<>(AppContextHolder.context, key, new ShareTargetListSerializer(this));
    }

    public final synchronized List<DirectShareTarget> getShareTargets()
    {
        ArrayList arraylist;
        BackgroundExecutor.ensureBackgroundThread();
        long l = System.currentTimeMillis();
        ShareTargetList sharetargetlist = store.read(key, false);
        Long.valueOf(System.currentTimeMillis() - l);
        arraylist = new ArrayList();
        // A new ArrayList is built on every call, empty when nothing is stored, so changing the
        // returned list does not change the stored one.
        if(sharetargetlist != null)
            arraylist.addAll(Collections.unmodifiableList(sharetargetlist.entries));
        return arraylist;
    }

    public final synchronized void setShareTargets(List<DirectShareTarget> list)
    {
        BackgroundExecutor.ensureBackgroundThread();
        long l = System.currentTimeMillis();
        store.remove(key);
        // Keeps at most the first 20 targets: 35 targets store entries 0 to 19, and 12 targets are
        // stored unchanged. The LinkedList copy keeps the stored list from being a view of the
        // caller's list.
        List trimmed = list.size() > 20 ? list.subList(0, 20) : list;
        store.write(key, new ShareTargetList(new LinkedList(trimmed)));
        Long.valueOf(System.currentTimeMillis() - l);
    }
}
