/*
 * Base for a string-keyed store shared across threads; subclasses fill entries in load() and act
 * in start(), stop() and register(). Setup runs once, either through initialize, which queues
 * load() on the given executor, or through ensureInitialized, which runs it on the calling thread;
 * a non-null appContext marks setup as done. With the experiment flag on, each change restarts a 2
 * s timer on the main looper, and when it fires start() is handed to the executor.
 */
package com.bririnix.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class KeyValueStore<T> {
    /**
     * Synchronized wrapper over an insertion-ordered LinkedHashMap; iterating it needs a lock on
     * the map itself, which the copy methods below take.
     */
    public final Map<String, T> entries;
    protected final UserSession userSession;
    protected Context appContext;
    Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is posted each time, so removeCallbacks can cancel the post that is still
     * waiting.
     */
    private final Runnable notifyRunnable = new ExecutorDispatchRunnable(this);

    abstract void load();

    public KeyValueStore(final UserSession userSession) {
        this(userSession, new LinkedHashMap());
    }

    private KeyValueStore(final UserSession userSession, final Map<String, T> map) {
        this.userSession = userSession;
        this.entries = Collections.synchronizedMap(map);
    }

    final synchronized void initialize(Context context, Executor executor) {
        if (this.appContext == null) {
            this.appContext = context.getApplicationContext();
            this.executor = executor;
            // load() runs later on the executor, so it may not have run yet when initialize
            // returns.
            this.executor.execute(RunnableWrapper.wrap(new LoadRunnable(this), 1951562410));
        }
    }

    abstract void start();

    abstract void stop();

    abstract void register(StoreListener storeListener);

    public final void remove(String key) {
        // Only a key mapped to a non-null value counts as removed and triggers a notify.
        if (this.entries.remove(key) != null) {
            scheduleNotify();
        }
    }

    public final void put(String key, T value) {
        this.entries.put(key, value);
        scheduleNotify();
    }

    protected final synchronized void ensureInitialized() {
        if (this.appContext == null) {
            this.appContext = AppContextHolder.context;
            this.executor = StoreRegistry.forUserSession(this.userSession).executor;
            // Here load() runs synchronously, under the store's lock, unlike in initialize.
            load();
        }
    }

    protected final ArrayList<String> getKeys() {
        ArrayList<String> arrayList;
        synchronized (this.entries) {
            arrayList = new ArrayList(this.entries.keySet());
        }
        return arrayList;
    }

    public final ArrayList<T> getValues() {
        ArrayList<T> arrayList;
        synchronized (this.entries) {
            arrayList = new ArrayList(this.entries.values());
        }
        return arrayList;
    }

    /**
     * The copy is a HashMap, so it loses the insertion order of entries.
     */
    protected final HashMap<String, T> getEntriesCopy() {
        HashMap<String, T> hashMap;
        synchronized (this.entries) {
            hashMap = new HashMap(this.entries);
        }
        return hashMap;
    }

    private void scheduleNotify() {
        // Example: puts at 0 s and at 1.5 s cancel and repost, so start() is dispatched once, at
        // 3.5 s.
        if (AccessExperiments.pendingActionsSaveOnChange.get().booleanValue()) {
            // Restart the 2 s delay on every change.
            HandlerDetour.removeCallbacks(this.mainHandler, this.notifyRunnable);
            HandlerDetour.postDelayed(this.mainHandler, this.notifyRunnable, 2000, 1354438288);
        }
    }
}
