package com.dalnera.exoplayer.ipc;

/** SHELL28 */
public class PrefetchCallback {
}
