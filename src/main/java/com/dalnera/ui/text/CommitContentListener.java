package com.dalnera.ui.text;

import android.support.v13.view.inputmethod.InputContentInfoCompat;

/** Takes content (an image, a GIF) that the keyboard commits into a text field. */
public interface CommitContentListener {
    /** Returns whether the content was taken. */
    boolean onCommitContent(InputContentInfoCompat content);
}
