/*
 * Packs style flags into an int bitmask (underline 1, bold 2, color 4), so bold with color gives
 * 6.
 */
package com.bririnix.feed.ui.text;

public final class TextFlags {
    public static int combineFlags(boolean bold, boolean underline, boolean color) {
        int flags = 0;
        if (underline) {
            flags = 1;
        }
        if (bold) {
            flags |= 2;
        }
        if (color) {
            return flags | 4;
        }
        return flags;
    }
}
