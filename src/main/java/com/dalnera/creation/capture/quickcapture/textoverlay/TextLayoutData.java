package com.dalnera.creation.capture.quickcapture.textoverlay;

import android.text.Editable;
import android.text.Layout;

import com.dalnera.ui.widget.interactive.DrawableTransform;

/**
 * Text overlay layout. The Editable is stored by reference, so later edits to it show through
 * here.
 */
public final class TextLayoutData {
    public final Layout.Alignment alignment;
    public final Editable text;
    public final DrawableTransform position;
    public final float textSize;
    /** The same placement as position (the sticker layer reads it under this name). */
    public final DrawableTransform transform;
    /** The colour the text is drawn in; white unless the overlay was given another. */
    public int textColour = 0xFFFFFFFF;

    public TextLayoutData(Editable editable, Layout.Alignment alignment2, float textSize, DrawableTransform transformation) {
        this.text = editable;
        this.alignment = alignment2;
        this.textSize = textSize;
        this.position = transformation;
        this.transform = transformation;
    }
}
