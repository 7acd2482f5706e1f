package com.bririnix.pendingmedia.sharing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the pending media of earlier runs once, in the background, then runs what waited for
 * them; saves the store to disk off the main thread whenever media change.
 */
public final class PendingMediaManager {
    private static PendingMediaManager instance;

    final Object lock = new Object();
    /** Set on the main thread once the persisted media are in the store. */
    boolean loaded;
    /** Run once, when loading ends. */
    final List<Runnable> pendingRunnables = new ArrayList<>();
    /** Run each time loading ends. */
    final List<Runnable> loadedListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PendingMediaManager() {
    }

    public static synchronized PendingMediaManager getInstance() {
        if (instance == null) {
            instance = new PendingMediaManager();
            BackgroundExecutors.getDefault().execute(new PendingMediaReloadTask(instance));
        }
        return instance;
    }

    /** Reads the persisted media into the store, removes files none of them uses, then drains the queue. */
    static void reload(PendingMediaManager manager) {
        Context context = AppContextHolder.context;
        if (context != null) {
            PendingMediaStore.getInstance(context);
            new PendingMediaCleanupTask(context).run();
        }
        manager.mainHandler.post(new PendingMediaDrainTask(manager));
    }

    /** Runs the runnable now when the media are loaded, else once they are. */
    public void runAfterLoad(Runnable runnable) {
        synchronized (this.lock) {
            if (!this.loaded) {
                this.pendingRunnables.add(runnable);
                return;
            }
        }
        runnable.run();
    }

    /** Forgets what waited for the load (a capture that was thrown away). */
    public void clearPending() {
        synchronized (this.lock) {
            this.pendingRunnables.clear();
        }
    }

    /** Writes the store to disk in the background. */
    public void save() {
        BackgroundExecutors.getDefault().execute(new PendingMediaFlushTask(this));
    }

    /** Announces a change of the media and saves them. */
    public void notifyChanged() {
        PendingMediaStore.getInstance().notifyChanged();
        save();
    }

    void flush() {
        Context context = AppContextHolder.context;
        if (context != null) {
            PendingMediaStore.persist(context);
        }
    }
}
