/*
 * Persists the current battery metrics session to a disk cache entry and reads it back after a
 * restart. saveSession writes a header, the serialized session and the background flag, and
 * restoreSession reads and checks these in the same order, dropping the entry when any step fails.
 * takeSession hands out the live session and deletes the saved copy. The three public methods
 * synchronize on this object, so the periodic flush and the app state callbacks cannot interleave.
 */
package com.bririnix.battery;

import android.content.Context;
import android.util.Pair;

import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.storage.cache.CacheDirectories;
import com.dalnera.common.cache.disk.CacheOutputStream;
import com.dalnera.common.cache.disk.CacheResult;
import com.dalnera.common.storage.cache.DiskCache;
import com.dalnera.common.cache.disk.DiskCacheBuilder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.task.BackgroundCallable;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class BatteryMetricsCache {
    private static final String PREVIOUS_SESSION_CACHE_KEY = "previous_session";
    private static final String TAG = "BatteryMetricsPersistentCache";
    private static final int VERSION = 1;
    private DiskCache fileCache;
    /**
     * SaveSessionTask schedules this same instance again after each successful save, so this one
     * object drives the periodic flush.
     */
    final BackgroundCallable<Void> flushTask = new SaveSessionTask(this);
    private com.facebook.d.d.c.a serializer;
    private com.facebook.d.b.a.a<com.facebook.d.b.e.a, com.facebook.d.b.e.c> sessionStore;

    public BatteryMetricsCache(Context context, com.facebook.d.b.a.a<com.facebook.d.b.e.a, com.facebook.d.b.e.c> factory) {
        this.sessionStore = factory;
        DiskCacheBuilder cacheBuilder = new DiskCacheBuilder();
        // If the battery_logging directory is unavailable, the builder keeps its default
        // directory.
        File directory = CacheDirectories.getDirectory(context, "battery_logging", false);
        if (directory != null) {
            cacheBuilder.directory = directory;
        }
        this.fileCache = cacheBuilder.build();
        // There is one serializer registration for each of the seven class keys also used in
        // BatteryLogger.
        this.serializer = new com.facebook.d.d.c.a().a(com.facebook.d.b.c.a.class, new com.facebook.d.d.b.a()).a(com.facebook.d.b.f.e.class, new com.facebook.d.d.d.a()).a(com.facebook.d.b.h.b.class, new com.facebook.d.d.f.a()).a(com.facebook.d.b.i.b.class, new com.facebook.d.d.g.a()).a(com.facebook.d.b.b.b.class, new com.facebook.d.d.i.a()).a(com.facebook.d.b.j.a.class, new com.facebook.d.d.h.a()).a(com.facebook.d.b.g.a.class, new com.facebook.d.d.e.a());
    }

    public final synchronized void saveSession() {
        CacheResult editResult = this.fileCache.edit(PREVIOUS_SESSION_CACHE_KEY);
        com.facebook.d.b.e.a session = this.sessionStore.a();
        // Nothing is written when the cache gives no edit stream or when there is no current
        // session.
        if (editResult.value != null && session != null) {
            CacheOutputStream cacheStream = (CacheOutputStream) editResult.get();
            DataOutputStream dataOutputStream = new DataOutputStream(cacheStream);
            try {
                com.facebook.d.d.a.a sessionSerializer = this.serializer;
                // header: magic number, format version and serializer class hash
                dataOutputStream.writeShort(251);
                dataOutputStream.writeShort(VERSION);
                // Class.toString yields "class " followed by the fully qualified name, so renaming
                // or moving the serializer class changes this hash and invalidates entries saved
                // earlier.
                dataOutputStream.writeInt(sessionSerializer.getClass().toString().hashCode());
                sessionSerializer.a(session, dataOutputStream);
                // The flag is written last, after the session, so restoreSession reads it only
                // once the session has deserialized.
                dataOutputStream.writeBoolean(AppStateTracker.isInBackground());
                dataOutputStream.flush();
                cacheStream.flush();
                // Commit comes after both flushes so the entry holds the complete record; an
                // IOException skips it, and the stream is only released.
                cacheStream.commit();
            } catch (IOException e) {
                ErrorLogger errorLogger = ErrorLogger.getInstance();
                errorLogger.report(TAG, e, false);
            } finally {
                StreamUtil.closeQuietly(dataOutputStream);
                // release runs on every path, including after a successful commit.
                cacheStream.release();
            }
        }
    }

    public final synchronized Pair<Boolean, com.facebook.d.b.e.a> restoreSession() {
        CacheResult readResult = this.fileCache.get(PREVIOUS_SESSION_CACHE_KEY);
        // A missing entry skips straight to cleanup and a null result.
        if (readResult.value != null) {
            DataInputStream dataInputStream = new DataInputStream((InputStream) readResult.get());
            com.facebook.d.b.e.a session = this.sessionStore.a.b();
            try {
                com.facebook.d.d.a.a sessionSerializer = this.serializer;
                // && short-circuits, so the first field that does not match stops the reading; a
                // file that is too short throws EOFException, an IOException, which is reported
                // below.
                if (dataInputStream.readShort() == 251 && dataInputStream.readShort() == VERSION
                        && dataInputStream.readInt() == sessionSerializer.getClass().toString().hashCode()
                        && sessionSerializer.a(session, dataInputStream)) {
                    boolean inBackground = dataInputStream.readBoolean();
                    // Returning here still runs the finally block but skips clearPreviousSession,
                    // so a restored entry stays on disk until takeSession removes it.
                    return new Pair<>(Boolean.valueOf(inBackground), session);
                }
            } catch (IOException e) {
                ErrorLogger errorLogger = ErrorLogger.getInstance();
                errorLogger.report(TAG, e, false);
            } finally {
                StreamUtil.closeQuietly(dataInputStream);
                // Closes the underlying cache stream as well as the data wrapper.
                StreamUtil.closeQuietly((Closeable) readResult.get());
            }
        }
        // Reached on a missing entry, a header mismatch, a serializer returning false or an
        // IOException; the entry is removed so it is not read again.
        clearPreviousSession();
        return null;
    }

    /**
     * This method is not synchronized itself, and every caller shown is a synchronized method.
     */
    private void clearPreviousSession() {
        if (this.fileCache.contains(PREVIOUS_SESSION_CACHE_KEY)) {
            this.fileCache.remove(PREVIOUS_SESSION_CACHE_KEY);
        }
    }

    /**
     * Returns null without changing the store when store.a() is null; otherwise it swaps the
     * store's d and c references and returns b, so each call flips those two.
     */
    public final synchronized com.facebook.d.b.e.a takeSession() {
        com.facebook.d.b.e.a session;
        com.facebook.d.b.a.a<com.facebook.d.b.e.a, com.facebook.d.b.e.c> store = this.sessionStore;
        if (store.a() == null) {
            session = null;
        } else {
            com.facebook.d.b.a.b previous = store.d;
            store.d = store.c;
            store.c = previous;
            session = store.b;
        }
        // Runs in both branches: once the live session has been taken, the copy saved on disk is
        // discarded.
        clearPreviousSession();
        return session;
    }
}
