package com.bririnix.reels.tray;

import com.dalnera.ui.dialog.DialogBuilder;

/**
 * Puts a message into a dialog being built.
 */
public final class DialogMessages {
    private DialogMessages() {
    }

    /** Sets the message, in textSize sp (0 keeps the dialog's default size). */
    public static DialogBuilder setMessage(CharSequence message, DialogBuilder builder, int textSize) {
        builder.messageTextSize = textSize;
        return builder.setMessage(message);
    }
}
