package com.bririnix.canvas.core.data.style;

import java.util.List;

/**
 * The style of a button block: a block style plus the colour of the button's border.
 */
public class ButtonStyle extends BlockStyle {
    public final int borderColor;

    public ButtonStyle(Padding padding, Alignment alignment, List<StyleAttribute> attributes, int backgroundColor,
                       int borderColor) {
        super(padding, alignment, attributes, backgroundColor);
        this.borderColor = borderColor;
    }
}
