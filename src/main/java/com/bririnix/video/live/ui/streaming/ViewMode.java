package com.bririnix.video.live.ui.streaming;

/**
 * The live capture screen's view modes as int constants 1 to 4 (the effect count shown, the
 * effects tray, the plain preview, the owner's broadcast view), in the style of
 * {@link com.bririnix.video.live.streaming.common.RendererState}.
 */
public final class ViewMode {
    public static final int effectCount = 1;
    public static final int effects = 2;
    public static final int preview = 3;
    public static final int owner = 4;
    private static final int[] VALUES = {effectCount, effects, preview, owner};

    private ViewMode() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
