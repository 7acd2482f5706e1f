package com.dalnera.common.analytics;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Analytics batches waiting for upload, one file each, in a folder of the app's files
 * ("analytics_batches", or "analytics_batches_<name>" for a named store). A batch is written when
 * its upload fails and removed once it has been sent.
 */
public final class BatchFileStore {
    public static BatchFileStore instance;

    final File directory;

    public BatchFileStore(Context context) {
        this.directory = new File(context.getFilesDir(), "analytics_batches");
    }

    public BatchFileStore(Context context, String name) {
        this.directory = new File(context.getFilesDir(), "analytics_batches_" + name);
    }

    /** Writes the batch to a new file. */
    public synchronized File write(String batch) throws IOException {
        if (!this.directory.isDirectory() && !this.directory.mkdirs()) {
            throw new IOException("Cannot create " + this.directory);
        }
        File file = new File(this.directory, "batch_" + System.nanoTime() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(batch.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The stored batch files, oldest first. */
    public synchronized List<File> list() {
        File[] files = this.directory.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, (a, b) -> {
            int byTime = Long.compare(a.lastModified(), b.lastModified());
            if (byTime != 0) {
                return byTime;
            }
            int byNanos = Long.compare(nanosOf(a), nanosOf(b));
            return byNanos != 0 ? byNanos : a.compareTo(b);
        });
        return new ArrayList<>(Arrays.asList(files));
    }

    private static long nanosOf(File file) {
        String name = file.getName();
        try {
            return Long.parseLong(name.substring("batch_".length(), name.length() - ".json".length()));
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
