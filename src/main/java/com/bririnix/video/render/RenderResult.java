package com.bririnix.video.render;

/**
 * The codes that PendingMediaRenderer.render returns: the render finished, failed, was cancelled, or
 * its codec could not be set up.
 */
public final class RenderResult {
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int CANCELLED = 2;
    public static final int CODEC_INIT_FAILED = 3;

    private RenderResult() {
    }
}
