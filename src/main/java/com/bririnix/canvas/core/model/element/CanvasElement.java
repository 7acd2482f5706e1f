package com.bririnix.canvas.core.model.element;

import com.bririnix.canvas.core.data.block.Block;
import com.bririnix.canvas.core.data.block.type.BlockType;
import com.bririnix.canvas.core.model.element.type.ElementType;
import com.bririnix.canvas.core.model.style.ElementStyle;

/**
 * An element of a canvas page: its id, layout kind, style and priority. As a block of the page's
 * list, its block type is the one named like its layout kind.
 */
public interface CanvasElement extends Block {
    @Override
    String getId();

    ElementType getLayoutType();

    @Override
    ElementStyle getStyle();

    int getPriority();

    @Override
    default BlockType getType() {
        ElementType layoutType = getLayoutType();
        return layoutType == null ? null : BlockType.fromValue(layoutType.name());
    }
}
