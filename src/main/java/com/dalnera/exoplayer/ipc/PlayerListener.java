package com.dalnera.exoplayer.ipc;

/** SHELL28 */
public interface PlayerListener<T0, T1> {
}
