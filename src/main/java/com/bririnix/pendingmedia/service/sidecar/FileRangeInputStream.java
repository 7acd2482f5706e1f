/*
 * Exposes a window of a file as an InputStream: it opens the file read-only, seeks to the start
 * offset, and then yields at most the given number of bytes before reporting end of stream. A
 * remaining-byte counter, lowered by each read, is the only state that bounds the window, and
 * closing the stream closes the underlying file.
 */
package com.bririnix.pendingmedia.service.sidecar;

import com.dalnera.common.io.util.StreamUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class FileRangeInputStream extends InputStream {
    private final RandomAccessFile file;
    private long remaining;

    public FileRangeInputStream(File file, long offset, long length) {
        try {
            this.file = new RandomAccessFile(file, "r");

            try {
                this.file.seek(offset);
            } catch (IOException e) {
                // A failed seek closes the just-opened file before rethrowing, so the constructor
                // leaves no open handle behind.
                StreamUtil.closeQuietly(this.file);
                throw e;
            }

            this.remaining = length;
        } catch (Throwable thrown) {
            // Any failure, including the checked one from opening or seeking, leaves the
            // constructor through sneakyThrow without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        this.file.close();
    }

    @Override
    public final int read() throws IOException {
        int result;
        if (this.remaining > 0L) {
            --this.remaining;
            result = this.file.read();
        } else {
            result = -1;
        }

        return result;
    }

    @Override
    public final int read(byte[] buffer, int offset, int count) throws IOException {
        int bytesRead;
        if (this.remaining > 0L) {
            // The request is capped at the bytes left in the window: with 10 remaining and a count
            // of 4096, only 10 are asked for.
            bytesRead = this.file.read(buffer, offset, (int)Math.min(this.remaining, (long)count));
            if (bytesRead >= 0) {
                this.remaining -= (long)bytesRead;
            }
        } else {
            bytesRead = -1;
        }

        return bytesRead;
    }

    // Rethrows any exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
