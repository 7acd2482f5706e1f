package com.bririnix.video.transcode.progress;

/**
 * The progress of one render, shared by its encoder and its executor (PendingMediaRenderer makes one
 * per render and hands the same tracker to both).
 */
public final class RenderProgressTracker {
}
