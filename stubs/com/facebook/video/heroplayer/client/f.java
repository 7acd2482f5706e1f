package com.facebook.video.heroplayer.client;

/**
 * Stand-in for the video player client's event listener (com.facebook.video.heroplayer.client.f),
 * outside code that no registry serves; the video player service itself is not part of this build,
 * so the stand-in client reports no events to it.
 */
public interface f {
}
