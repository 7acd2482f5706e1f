package com.bririnix.video.render2;

/**
 * Something whose work an executor runs through an OwnerRunnable: the runnable keeps the owner
 * alive until its task has run.
 */
public abstract class TaskOwner {
    /** The owner's work, run on the executor's thread. */
    protected abstract void runTask();

    static void runOwnerTask(TaskOwner owner) {
        owner.runTask();
    }
}
