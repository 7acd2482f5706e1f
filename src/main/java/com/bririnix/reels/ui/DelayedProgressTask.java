/*
 * Runnable that SpinnerProgressController posts to the main thread; it hands the captured position
 * and flag to whatever ProgressCallback the controller holds when it runs.
 */
package com.bririnix.reels.ui;

final class DelayedProgressTask implements Runnable {
    final SpinnerProgressController owner;
    final long position;
    final boolean smooth;

    DelayedProgressTask(SpinnerProgressController owner, long position, boolean smooth) {
        this.owner = owner;
        this.position = position;
        this.smooth = smooth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.listener.onProgress(this.position, this.smooth);
    }
}
