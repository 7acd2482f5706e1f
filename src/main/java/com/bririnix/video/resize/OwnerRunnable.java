/*
 * Adapts ResizeOwner.finish to Runnable so it can be posted to the owner's writer, as
 * ExtractorSetupTask does.
 */
package com.bririnix.video.resize;

/**
 * Calls ResizeOwner.finish for the given owner.
 */
public final class OwnerRunnable implements Runnable {
    final ResizeOwner owner;

    public OwnerRunnable(ResizeOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ResizeOwner.finish(this.owner);
    }
}
