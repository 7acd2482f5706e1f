/*
 * The stream is read over a ten-byte ASCII file with both a single-byte read and a bulk read, and
 * opening a missing file fails in the constructor itself.
 */
package com.bririnix.pendingmedia.service.sidecar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * A chunk of an upload is read as just its byte range of the file, and a missing file fails.
 */
public class FileRangeInputStreamTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsOnlyTheRange() throws Exception {
        File file = folder.newFile("video.mp4");
        Files.write(file.toPath(), "0123456789".getBytes("US-ASCII"));
        // The arguments are an offset and a length: offset 2 and length 5 cover the bytes "23456"
        // of "0123456789".
        try (InputStream in = new FileRangeInputStream(file, 2, 5)) {
            assertEquals('2', in.read());
            byte[] buffer = new byte[8];
            // Eight bytes are asked for, but only four are left in the range, so the read stops
            // before the file's "789".
            assertEquals(4, in.read(buffer, 0, 8));
            assertArrayEquals("3456".getBytes("US-ASCII"), java.util.Arrays.copyOf(buffer, 4));
            // Both read forms report end of stream once the range is used up.
            assertEquals(-1, in.read());
            assertEquals(-1, in.read(buffer, 0, 8));
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void missingFileFails() {
        new FileRangeInputStream(new File(folder.getRoot(), "gone.mp4"), 0, 1);
    }
}
