/*
 * Puts the text on the clipboard as plain text, using it as both the clip's label and its content.
 */
package com.dalnera.common.util.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the clipboard.
 */
public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy is skipped silently.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(text, text));
        }
    }
}
