package com.bririnix.canvas.core.model.style;

import com.bririnix.canvas.document.model.style.StyleFlag;

import java.util.EnumSet;
import java.util.Set;

/**
 * The colours and flags that every canvas element's style has.
 */
public class ElementStyle {
    /** -1 (white) unless the style gives a colour. */
    public int backgroundColor = -1;
    /** Black unless the style gives a colour. */
    public int textColor = 0xFF000000;
    public final Set<StyleFlag> flags = EnumSet.noneOf(StyleFlag.class);
}
