/*
 * Keeps one user's feed seen state: an in-memory map of view infos per media item and, through a
 * LazyPreferences file named from the user id, the seen and unseen id sets plus a
 * background-success flag. A SeenStatePrefsLoader fills prefs. ensureInitialized waits for it, and
 * each preferences accessor calls ensureInitialized first, then returns an empty set or skips the
 * write when prefs is still null. A save snapshots the map on the calling thread with
 * serializeMediaInfos, then hands a PrefsWriteTask to the shared static executor, which writes and
 * commits.
 */
package com.bririnix.feed.seenstate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.a.d;
import com.dalnera.common.collect.MapBuilder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.prefs.LazyPreferences;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.util.executor.ExecutorConfig;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.executor.SerialExecutor;
import com.dalnera.common.util.executor.SerialExecutorBuilder;
import com.dalnera.service.session.UserSession;

import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MainFeedSeenStateStore {
    /**
     * Created once in the static block and shared by every store instance; save tasks, session-end
     * flush tasks and reset's loader reruns are all submitted here.
     */
    public static Executor executor;
    /**
     * Starts false; SeenStateManager.isLoaded reports it only after ensureInitialized has run.
     */
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Keyed by media id. serializeMediaInfos turns these entries into JSON strings. The map is
     * cleared by reset, by a session end that clears data, and when serialization fails.
     */
    public final Map<String, SeenStateMediaInfo> mediaInfos = new MapBuilder().makeMap();
    /**
     * When false, serializeMediaInfos returns null, so saves leave the stored view infos key as it
     * was.
     */
    public final boolean persistEnabled;
    /**
     * Stays null until the loader opens the preferences, so every accessor below checks it again
     * after ensureInitialized.
     */
    public LazyPreferences prefs;
    public SeenStatePrefsLoader prefsLoader;
    private final UserSession userSession;

    static {
        SerialExecutorBuilder spec = new SerialExecutorBuilder(ExecutorConfig.DEFAULT, BackgroundExecutors.get());
        spec.name = "LazyPreferencesSeenStorage";
        executor = new SerialExecutor(spec);
    }

    public MainFeedSeenStateStore(UserSession userSession, boolean persistEnabled) {
        this.userSession = userSession;
        this.persistEnabled = persistEnabled;
    }

    /**
     * For user id "42" the key is "42_MainFeedSeenStateStore". The same key names the loader's
     * file and the file that SeenStateFlushTask deletes.
     */
    public static String getPrefsKey(MainFeedSeenStateStore store) {
        StringBuilder sb = new StringBuilder();
        sb.append(store.userSession.userId);
        sb.append("_MainFeedSeenStateStore");
        return sb.toString();
    }

    public static Set serializeMediaInfos(MainFeedSeenStateStore store) {
        if (!store.persistEnabled) {
            return null;
        }
        // Waits for the preferences, which can block the calling thread for up to 1500 ms.
        store.ensureInitialized();
        Set hashSet = new HashSet();
        try {
            for (SeenStateMediaInfo seenStateMediaInfo : store.mediaInfos.values()) {
                hashSet.add(SeenStateMediaInfoSerializer.toJson(seenStateMediaInfo));
            }
            return hashSet;
        } catch (IOException unused) {
            store.mediaInfos.clear();
            return hashSet;
        }
    }

    /**
     * A null backgroundSucceed or set leaves that key unchanged, but the commit runs either way.
     * Null preferences throws NullPointerException, and PrefsWriteTask passes store.prefs exactly
     * as it stands.
     */
    public static void writeState(LazyPreferences preferences, Boolean backgroundSucceed, Set<String> set) {
        if (preferences != null) {
            if (backgroundSucceed != null) {
                preferences.putBoolean("seen_state_background_succeed", backgroundSucceed.booleanValue());
            }
            if (set != null) {
                preferences.putStringSet("seen_state_view_infos", set);
            }
            preferences.commit();
            return;
        }
        throw new NullPointerException();
    }

    /**
     * The view infos are snapshotted now, on the caller's thread; only the preferences write is
     * deferred to the executor.
     */
    public final void scheduleSave(boolean backgroundSucceed) {
        Executor saveExecutor = executor;
        PrefsWriteTask prefsWriteTask = new PrefsWriteTask(this);
        prefsWriteTask.backgroundSucceed = Boolean.valueOf(backgroundSucceed);
        prefsWriteTask.viewIds = serializeMediaInfos(this);
        saveExecutor.execute(d.a(prefsWriteTask, -1091013068));
    }

    public final SeenStateMediaInfo getMediaInfo(String mediaId) {
        return this.mediaInfos.get(mediaId);
    }

    /** The same as getMediaInfo. */
    public final SeenStateMediaInfo get(String mediaId) {
        return getMediaInfo(mediaId);
    }

    /**
     * Every read and write calls this first. It throws when no loader exists and the caller is on
     * a background thread. Otherwise, while prefs is null, it blocks for up to 1500 ms on the
     * loader's owner, then reports an error and returns normally, leaving callers to handle null
     * prefs.
     */
    public final void ensureInitialized() {
        if (this.prefsLoader == null && BackgroundExecutor.isOnBackgroundThread()) {
            throw new IllegalStateException("MainFeedSeenStateStore is not init");
        }
        if (this.prefs == null) {
            // Give the loader a short time to open the preferences.
            SeenStatePrefsLoader loader = this.prefsLoader;
            // An interrupt ends the wait early and is swallowed; control falls through to the same
            // null check.
            try {
                loader.owner.await(1500, TimeUnit.MILLISECONDS);
            } catch (InterruptedException unused) {
            }
            if (loader.store.prefs == null) {
                ErrorLogger.reportError("LazyPreferencesSeenStorage", "init preferences failed");
            }
        }
    }

    public final Set<String> getUnseenIds() {
        ensureInitialized();
        // With no preferences, callers get an empty set and see nothing unseen instead of failing.
        if (this.prefs == null) {
            return new HashSet();
        }
        return this.prefs.getStringSet("unseen_ids", new HashSet());
    }

    public final void saveSeenIds(Set<String> set) {
        ensureInitialized();
        if (this.prefs != null) {
            // This only puts the set; unlike writeState, no commit is called here.
            this.prefs.putStringSet("seen_ids", set);
        }
    }

    public final void saveUnseenIds(Set<String> set) {
        ensureInitialized();
        if (this.prefs != null) {
            this.prefs.putStringSet("unseen_ids", set);
        }
    }

    public final Set<String> getSeenIds() {
        ensureInitialized();
        if (this.prefs == null) {
            return new HashSet();
        }
        return this.prefs.getStringSet("seen_ids", new HashSet());
    }

    /** The server's recent ids not seen yet (the unseen set): the same as getUnseenIds. */
    public final Set<String> getHiddenIds() {
        return getUnseenIds();
    }

    /** The same as saveUnseenIds. */
    public final void setHiddenIds(Set<String> set) {
        saveUnseenIds(set);
    }

    /** The same as saveSeenIds. */
    public final void setSeenIds(Set<String> set) {
        saveSeenIds(set);
    }

    /** The view infos to write (serializeMediaInfos): null when persistence is off. */
    public static Set snapshotViewIds(MainFeedSeenStateStore store) {
        return serializeMediaInfos(store);
    }

    /**
     * Forgets the view infos held in memory, as a reset feed starts them again. The caller marks
     * the seen state not loaded and writes the new one; after that write (posted behind the
     * caller's work, on the store's executor) the loader loads it again for the next request.
     */
    public final void reset() {
        this.mediaInfos.clear();
        if (this.prefsLoader != null) {
            // Posting through the main looper delays the submit until the current main-thread
            // message has finished. When no loader was ever created, nothing is reloaded.
            new Handler(Looper.getMainLooper()).post(() -> executor.execute(this.prefsLoader));
        }
    }

    public final Set<SeenStateMediaInfo> getMediaInfos() {
        // Returns a new set of the current values, so callers can iterate it while the map
        // changes.
        return new HashSet(this.mediaInfos.values());
    }
}
