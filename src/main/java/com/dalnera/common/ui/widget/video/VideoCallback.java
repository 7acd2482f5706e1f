package com.dalnera.common.ui.widget.video;

/**
 * The party that asked for a video to be played (a playback request keeps it). The requests only
 * keep it; no caller uses a member of its own yet.
 */
public interface VideoCallback {
}
