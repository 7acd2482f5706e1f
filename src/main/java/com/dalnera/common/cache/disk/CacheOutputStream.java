package com.dalnera.common.cache.disk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a cache entry into a temporary file, which replaces the entry only on commit. release
 * closes the stream and drops what was written unless it was committed.
 */
public final class CacheOutputStream extends FileOutputStream {
    private final File tempFile;
    private final File target;
    private boolean committed;

    public CacheOutputStream(File tempFile, File target) throws FileNotFoundException {
        super(tempFile);
        this.tempFile = tempFile;
        this.target = target;
    }

    /** Closes the stream and puts the written bytes in place of the entry. */
    public void commit() throws IOException {
        close();
        if (this.target.exists() && !this.target.delete()) {
            throw new IOException("Cannot replace " + this.target);
        }
        if (!this.tempFile.renameTo(this.target)) {
            throw new IOException("Cannot move " + this.tempFile + " to " + this.target);
        }
        this.committed = true;
    }

    public void release() {
        try {
            close();
        } catch (IOException e) {
            // The stream is dropped either way.
        }
        if (!this.committed) {
            this.tempFile.delete();
        }
    }
}
