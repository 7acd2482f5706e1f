package com.dalnera.exoplayer.ipc;

/**
 * The kind of a video source handed to the player service.
 */
public enum SourceType {
    DashVod,
    Live,
    Progressive,
    LocallyRendered
}
