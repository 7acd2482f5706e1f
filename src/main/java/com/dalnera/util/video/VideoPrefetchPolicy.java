package com.dalnera.util.video;

/** Shell. */
public class VideoPrefetchPolicy {
}
