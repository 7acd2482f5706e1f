/*
 * Completes a source-load request only if it is still the player's current request when this runs.
 */
package com.bririnix.video.player.playback;

final class StateCheckTask implements Runnable {

    /** Parent task. */
    final SetSourceTask owner;

    /**
     * Constructor
     *
     * @param owner {@link SetSourceTask}
     */
    StateCheckTask(final SetSourceTask owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        // Identity comparison: a request replaced after its load was queued is left incomplete.
        if (owner.player.currentRequest == owner.request) {
            Player.completeRequest(owner.player, owner.request);
        }
    }
}
