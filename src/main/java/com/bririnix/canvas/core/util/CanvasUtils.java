package com.bririnix.canvas.core.util;

import com.bririnix.canvas.core.data.block.type.BlockType;
import com.dalnera.graphql.facebook.CanvasBlockEntry;
import com.dalnera.graphql.facebook.CanvasData;

/**
 * Reads a loaded canvas: whether it has a block of a kind, and its colours.
 */
public final class CanvasUtils {
    private CanvasUtils() {
    }

    /** Whether the canvas's block list holds a block of the given kind. */
    public static boolean hasBlock(CanvasData data, BlockType type) {
        if (data == null) {
            return false;
        }
        for (CanvasBlockEntry entry : data.content.blockList.entries) {
            if (entry.block != null && entry.block.type == type) {
                return true;
            }
        }
        return false;
    }

    /** The colour of a canvas colour string; -1 (white) for none. */
    public static int parseColor(String color) {
        return ColorUtil.parseColor(color);
    }
}
