package com.bririnix.canvas.core.data.block;

import com.bririnix.canvas.section.Theme;

/**
 * A button block: its label, the label's text style and the actions its tap runs.
 */
public interface ButtonBlock extends ActionBlock {
    String getText();

    Theme getTextDescriptor();
}
