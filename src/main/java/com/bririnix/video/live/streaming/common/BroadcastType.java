/*
 * Enumerates the three broadcast kinds: RTMP, transition and RTC.
 */
package com.bririnix.video.live.streaming.common;

/**
 * Broadcast types.
 */
@com.facebook.a.a.a
public enum BroadcastType {
  LIVESWAP_RTMP,
  LIVESWAP_TRANSITION,
  LIVESWAP_RTC,
}
