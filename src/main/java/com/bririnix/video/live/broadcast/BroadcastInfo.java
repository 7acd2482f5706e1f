package com.bririnix.video.live.broadcast;

/**
 * What a viewer row tells about co-broadcasting: whether its viewer can go live with the
 * broadcaster (a tap then toggles the invite checkbox).
 */
public interface BroadcastInfo {
    boolean isCoBroadcastSupported();
}
