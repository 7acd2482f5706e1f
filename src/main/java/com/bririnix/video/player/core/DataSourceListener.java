package com.bririnix.video.player.core;

/**
 * Notified when a player has rendered, with that player passed in.
 */
public interface DataSourceListener {

    /**
     * @param playerController The player associated with this event
     */
    void onRendered(BasePlayer playerController);
}
