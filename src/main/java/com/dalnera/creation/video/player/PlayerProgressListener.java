package com.dalnera.creation.video.player;

/**
 * The editor presenter's progress listener; it is handed to the controller the presenter drives.
 */
public interface PlayerProgressListener extends ProgressListener {
}
