/*
 * Moves the thumbnail task's player to IDLE, releasing the underlying player first unless it is
 * already idle, then reports the request's tag to the listener.
 */
package com.bririnix.video.player.playback;

final class IdleStateTask implements Runnable {

    /** Thumbnail task. */
    final ThumbnailTask owner;

    /**
     * Constructor
     *
     * @param owner owner instance
     */
    IdleStateTask(final ThumbnailTask owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        // Move to idle state and report the tag
        if (owner.player.state != PlaybackState.IDLE) {
            if (owner.player.player != null) {
                owner.player.player.release();
            }
            // An already-idle player skips both the release and the stateChanged flag.
            owner.player.state = PlaybackState.IDLE;
            owner.player.stateChanged = true;
        }
        // With no listener, the tag is not applied either.
        if (owner.player.listener != null) {
            Player.applyTag(owner.player, owner.request.tag);
            owner.player.listener.onTagChanged(owner.request.tag);
        }
    }
}
