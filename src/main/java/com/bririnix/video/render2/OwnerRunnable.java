/*
 * Wraps a TaskOwner as a Runnable whose run passes it to TaskOwner.runOwnerTask.
 */
package com.bririnix.video.render2;

final class OwnerRunnable implements Runnable {
    final TaskOwner owner;

    OwnerRunnable(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskOwner.runOwnerTask(this.owner);
    }
}
