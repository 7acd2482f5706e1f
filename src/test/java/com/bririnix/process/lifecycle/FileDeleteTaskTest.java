package com.bririnix.process.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The logout's file cleanup: deletes an existing file and skips a missing one quietly. */
public class FileDeleteTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletesExistingFileAndIgnoresMissingOne() throws Exception {
        File file = folder.newFile("session.dat");
        assertTrue(file.exists());
        new FileDeleteTask(file).run();
        assertFalse(file.exists());
        new FileDeleteTask(file).run();
        assertFalse(file.exists());
    }
}
