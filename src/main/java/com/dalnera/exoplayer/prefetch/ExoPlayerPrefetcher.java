package com.dalnera.exoplayer.prefetch;

/** SHELL28 */
public class ExoPlayerPrefetcher {
}
