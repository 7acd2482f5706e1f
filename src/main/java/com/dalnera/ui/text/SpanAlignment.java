package com.dalnera.ui.text;

/**
 * Where a {@link DrawableSpan} sits on its line: on the text's baseline, on the line's bottom, or
 * centred on the line's height.
 */
public enum SpanAlignment {
    BASELINE,
    BOTTOM,
    CENTER
}
