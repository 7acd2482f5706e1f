package com.bririnix.canvas.core.data.style;

import com.bririnix.canvas.core.model.style.ElementStyle;
import com.bririnix.canvas.document.model.style.StyleFlag;

import java.util.List;

/**
 * The style of a canvas block: its padding, alignment, style attributes and background colour.
 * The attributes also give the block's flags.
 */
public class BlockStyle extends ElementStyle {
    public final Padding padding;
    /** The space around the block; the same sides as its padding. */
    public final Padding spacing;
    public final Alignment alignment;
    public final List<StyleAttribute> attributes;

    public BlockStyle(Padding padding, Alignment alignment, List<StyleAttribute> attributes, int backgroundColor) {
        this.padding = padding;
        this.spacing = padding;
        this.alignment = alignment;
        this.attributes = attributes;
        this.backgroundColor = backgroundColor;
        for (StyleAttribute attribute : attributes) {
            StyleFlag flag = attribute == null ? null : StyleFlag.fromValue(attribute.name());
            if (flag != null) {
                this.flags.add(flag);
            }
        }
    }
}
