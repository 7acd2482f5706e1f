package com.dalnera.common.ui.widget.video;

/**
 * A view group that a video player may show its video in (a media frame, a channel's video
 * overlay). The player is handed it as such; no caller uses a member of its own yet.
 */
public interface VideoContainer {
}
