package com.facebook.videocodec.effects.a.a;

/**
 * Stand-in for a video effect the camera renderer applies to its frames
 * (com.facebook.videocodec.effects.a.a.d), outside code that no registry serves. No renderer is
 * rebuilt here, so the renderer only keeps the effect it was given.
 */
public interface d {
}
