package com.dalnera.common.storage.cache;

import com.dalnera.common.cache.disk.CacheOutputStream;
import com.dalnera.common.cache.disk.CacheResult;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * Entries kept as files of one folder, by key, up to a total size: when an entry is written the
 * least recently used ones are deleted until the folder fits again. An entry is written through
 * the stream that edit() hands out and appears only when that stream is committed.
 */
public class DiskCache implements Closeable {
    private final File directory;
    private final long maxSize;
    private boolean closed;

    public DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** A stream that writes the entry for key; its value is null when the cache cannot write. */
    public final synchronized CacheResult edit(String key) {
        if (this.closed || (!this.directory.isDirectory() && !this.directory.mkdirs())) {
            return new CacheResult(null);
        }
        File target = fileFor(key);
        try {
            trimToSize();
            return new CacheResult(new CacheOutputStream(new File(target.getPath() + ".tmp"), target));
        } catch (IOException e) {
            return new CacheResult(null);
        }
    }

    /** An open stream on the entry for key; its value is null when there is none. */
    public final synchronized CacheResult get(String key) {
        File file = fileFor(key);
        if (this.closed || !file.isFile()) {
            return new CacheResult(null);
        }
        try {
            // Reading counts as a use, for the least-recently-used order.
            file.setLastModified(System.currentTimeMillis());
            return new CacheResult(new FileInputStream(file));
        } catch (IOException e) {
            return new CacheResult(null);
        }
    }

    public final synchronized boolean contains(String key) {
        return !this.closed && fileFor(key).isFile();
    }

    public final synchronized boolean remove(String key) {
        return fileFor(key).delete();
    }

    /** The bytes the entries take now. */
    public final synchronized long getCurrentSize() {
        long size = 0;
        for (File file : entries()) {
            size += file.length();
        }
        return size;
    }

    public final long getMaxSize() {
        return this.maxSize;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
    }

    private void trimToSize() {
        File[] files = entries();
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = getCurrentSize();
        for (int i = 0; i < files.length && size > this.maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    private File[] entries() {
        File[] files = this.directory.listFiles();
        if (files == null) {
            return new File[0];
        }
        java.util.List<File> kept = new java.util.ArrayList<>();
        for (File file : files) {
            if (file.isFile() && !file.getName().endsWith(".tmp")) {
                kept.add(file);
            }
        }
        return kept.toArray(new File[0]);
    }

    private File fileFor(String key) {
        try {
            return new File(this.directory, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
