/*
 * Sorts four PrioritizedTask objects and runs them in the sorted order, recording their names in
 * ran. The result shows that the ordering compares the horizontal index before the vertical one.
 */
package com.bririnix.feed.prefetch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Queued prefetches run by horizontal position first, then by vertical (item) position.
 */
public class PrioritizedTaskTest {
    final List<String> ran = new ArrayList<>();

    PrioritizedTask task(String name, int vertical, int horizontal) {
        return new PrioritizedTask(() -> ran.add(name), vertical, horizontal);
    }

    @Test
    public void sortedTasksRunHorizontalFirstThenVertical() {
        // The tasks are listed in the reverse of the expected order, so a sort that changed
        // nothing would fail the check.
        List<PrioritizedTask> tasks = new ArrayList<>(Arrays.asList(
                task("item1-child1", 1, 1), task("item1-main", 1, 0),
                task("item0-child1", 0, 1), task("item0-main", 0, 0)));
        Collections.sort(tasks);
        for (PrioritizedTask t : tasks) {
            t.run();
        }
        assertEquals(Arrays.asList("item0-main", "item1-main", "item0-child1", "item1-child1"), ran);
    }
}
