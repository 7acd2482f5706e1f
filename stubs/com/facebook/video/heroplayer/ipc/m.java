package com.facebook.video.heroplayer.ipc;

import java.io.Serializable;

/**
 * Stand-in for a notification of the video player service (com.facebook.video.heroplayer.ipc.m),
 * outside code that no registry serves; the video player service itself is not part of this build. It travels in a result Bundle under the key G.
 */
public class m implements Serializable {
    public static final String G = "hero_service_notification";
}
