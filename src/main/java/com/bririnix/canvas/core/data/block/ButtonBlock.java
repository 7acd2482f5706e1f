package com.bririnix.canvas.core.data.block;

/**
 * A button block: its label, the label's text style and the actions its tap runs.
 */
public interface ButtonBlock extends ActionBlock {
    String getText();

    Object getTextDescriptor();
}
