/*
 * Wraps a Runnable with two priorities so a list of tasks can be sorted before running.
 */
package com.bririnix.feed.prefetch;

public final class PrioritizedTask implements Comparable, Runnable {
    private final Runnable task;
    private final int horizontal;
    private final int vertical;

    /**
     * Takes vertical before horizontal, while compareTo checks horizontal first.
     */
    public PrioritizedTask(Runnable task, int vertical, int horizontal) {
        this.task = task;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final int compareTo(Object o) {
        PrioritizedTask prioritizedTask = (PrioritizedTask) o;
        if (horizontal != prioritizedTask.horizontal) {
            // Ascending order: lower horizontal runs first, and ties fall to lower vertical.
            return horizontal - prioritizedTask.horizontal;
        }
        return vertical - prioritizedTask.vertical;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        return "vertical " + vertical + " horizontal " + horizontal;
    }
}
