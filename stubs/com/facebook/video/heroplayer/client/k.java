package com.facebook.video.heroplayer.client;

/**
 * Stand-in for the video player client's service listener (com.facebook.video.heroplayer.client.k),
 * outside code that no registry serves; the video player service itself is not part of this build.
 */
public interface k {
    /** The client is connected to the service. */
    void a();

    /** The client lost the service. */
    void b();
}
