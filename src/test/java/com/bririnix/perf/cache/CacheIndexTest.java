package com.bririnix.perf.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The cache logger's index replays its event file (adds and removals in order, up to a malformed
 * line) and then tells whether a new add hits a key it already holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheIndexTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static boolean add(CacheIndex index, String key) {
        return index.applyEvent(new CacheEvent(key, 0, 10, "disk", 1));
    }

    @Test
    public void replaysTheFileThenReportsRepeatAdds() throws Exception {
        File file = folder.newFile("index");
        Files.write(file.toPath(), Arrays.asList("a@0@12@disk@5@99", "b@0@12@net@5@100", "a@1@0@disk@0@101",
                "bad@line", "c@0@1@disk@1@102"));
        CacheIndex index = new CacheIndex(file);
        assertTrue(add(index, "b"));
        assertFalse(add(index, "a"));
        assertFalse(add(index, "c"));
        assertTrue(add(index, "c"));
        assertFalse(add(new CacheIndex(new File(folder.getRoot(), "none")), "b"));
    }
}
