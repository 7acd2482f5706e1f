/*
 * Broadcast kinds; LiveApi.createBroadcast sends the chosen constant's name as broadcast_type.
 */
package com.bririnix.video.live.api;

@com.facebook.a.a.a
public enum IgLiveBroadcastType {
    RTC,
    RTMP,
    RTMP_SWAP_ENABLED
}
