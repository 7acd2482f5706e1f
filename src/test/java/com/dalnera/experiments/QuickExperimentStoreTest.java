/*
 * Builds QuickExperimentData by hand with one experiment entry, wraps it in a QuickExperimentStore
 * backed by a temporary file and reads parameter values through it. It then saves and loads the
 * file back, checking the sync time, app version, group, expired flag and parameters, and what
 * loading gives when no file exists.
 */
package com.dalnera.experiments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The experiment cache written by the store reads back with the same groups and parameter values;
 * no file yet means no cache.
 */
public class QuickExperimentStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedExperimentsLoadBack() throws Exception {
        QuickExperimentEntry entry = new QuickExperimentEntry();
        entry.group = "test";
        entry.expired = true;
        // Null entries go into both the parameter list and the additional parameter list; after
        // the round trip only the non-null ones come back.
        entry.parameters = Arrays.asList(new QuickExperimentParameter("enabled", "true", QuickExperimentParameter.ValueType.BOOLEAN), null);
        entry.additionalParameters = Arrays.asList("extra", null);
        QuickExperimentData data = new QuickExperimentData();
        data.lastSyncTime = new AtomicLong(1234);
        data.appVersion = 7;
        data.experiments = new HashMap<>();
        data.experiments.put("ig_android_feed", entry);

        File file = new File(folder.getRoot(), "qe.json");
        // The store starts with the data already in memory, so get works before anything is
        // written to the file.
        QuickExperimentStore store = new QuickExperimentStore(data, file, "qe", new HashSet<String>(), null);
        // Values are returned as strings, looked up by experiment and parameter name; an unknown
        // parameter or an unknown experiment gives null.
        assertEquals("true", store.get("ig_android_feed", "enabled"));
        assertNull(store.get("ig_android_feed", "size"));
        assertNull(store.get("ig_android_reels", "enabled"));
        store.save();

        QuickExperimentData loaded = QuickExperimentStore.loadFromFile(file);
        assertEquals(1234, loaded.lastSyncTime.get());
        assertEquals(7, loaded.appVersion);
        QuickExperimentEntry read = loaded.getEntry("ig_android_feed");
        assertEquals("test", read.group);
        assertTrue(read.expired);
        // Only one parameter survives, so the null one was dropped, and the BOOLEAN value type is
        // kept.
        assertEquals(1, read.parameters.size());
        assertEquals(QuickExperimentParameter.ValueType.BOOLEAN, read.parameters.get(0).valueType);
        assertEquals("true", read.getParameter("enabled"));
        assertEquals(Arrays.asList("extra"), read.additionalParameters);
        // A file that does not exist loads as null, not as empty data.
        assertNull(QuickExperimentStore.loadFromFile(new File(folder.getRoot(), "none.json")));
    }
}
