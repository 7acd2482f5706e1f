package com.dalnera.creation.capture.quickcapture;

import android.graphics.Typeface;

/**
 * How the camera's text format (typing on a coloured background) behaves: textMode 1 allows
 * text before capture, 0 only after; version is the format's layout version. The fields set the
 * editor's strings, toolbar and typeface.
 */
public class TextFormatConfig {
    public final int textMode;
    public final int version;
    public String mode;
    public int titleRes;
    public int focusedHintRes;
    public int unfocusedHintRes;
    public boolean showToolbar;
    public boolean richTextEnabled;
    public boolean autoFocus;
    public boolean showCounter;
    public boolean showClear;
    public Typeface typeface;

    public TextFormatConfig(int textMode, int version) {
        this.textMode = textMode;
        this.version = version;
    }
}
