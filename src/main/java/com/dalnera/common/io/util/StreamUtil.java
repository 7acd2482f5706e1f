package com.dalnera.common.io.util;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing of streams, parsers and responses, null-safe. The one-argument forms never throw: a
 * failure to close is only logged. The forms with swallowIOException rethrow it when that is
 * false.
 */
public final class StreamUtil {
    private static final String TAG = "StreamUtil";

    private StreamUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeQuietly(closeable, true);
        } catch (IOException impossible) {
            throw new AssertionError(impossible);
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable, boolean swallowIOException) throws IOException {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (!swallowIOException) {
                throw e;
            }
            Log.w(TAG, "IOException while closing " + closeable, e);
        }
    }

    public static void closeStream(Closeable closeable, boolean swallowIOException) throws IOException {
        closeQuietly(closeable, swallowIOException);
    }
}
