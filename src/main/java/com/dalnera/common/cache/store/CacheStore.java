package com.dalnera.common.cache.store;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The store behind the app's disk cache: the changes to the cache are appended to its journal
 * file, through a buffer. flush writes the buffer to the file and journal.sync() forces the file
 * to the disk; flushPending flushes every open store. A failed write throws UncheckedIOException.
 */
public final class CacheStore {
    private static final Set<CacheStore> OPEN = new CopyOnWriteArraySet<>();

    /** The journal file of a store. */
    public static final class Journal {
        private final FileOutputStream out;

        Journal(FileOutputStream out) {
            this.out = out;
        }

        /** Forces what was written to the journal file onto the disk. */
        public void sync() {
            try {
                this.out.getFD().sync();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public final Journal journal;
    private final BufferedOutputStream journalStream;

    public CacheStore(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        FileOutputStream out = new FileOutputStream(new File(directory, "journal"), true);
        this.journal = new Journal(out);
        this.journalStream = new BufferedOutputStream(out);
        OPEN.add(this);
    }

    public synchronized void flush() {
        try {
            this.journalStream.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void flushPending() {
        for (CacheStore store : OPEN) {
            store.flush();
        }
    }
}
