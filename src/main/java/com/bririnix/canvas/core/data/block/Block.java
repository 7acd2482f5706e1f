package com.bririnix.canvas.core.data.block;

import com.bririnix.canvas.core.data.block.type.BlockType;
import com.bririnix.canvas.core.model.style.ElementStyle;

/**
 * One block of a canvas page as the adapter lays it out: its id, the kind of row that shows it
 * and its style.
 */
public interface Block {
    String getId();

    BlockType getType();

    ElementStyle getStyle();
}
