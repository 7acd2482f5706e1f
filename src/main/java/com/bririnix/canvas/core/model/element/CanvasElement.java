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

    /**
     * The share of the row the element takes, in percent (CanvasSpanSizeLookup turns it into
     * spans of 4). It is the number the element is built with under the name priority, which a
     * text layout hands down to each of its blocks so that they share its width.
     */
    default int getWidthPercent() {
        return getPriority();
    }

    @Override
    default BlockType getType() {
        ElementType layoutType = getLayoutType();
        return layoutType == null ? null : BlockType.fromValue(layoutType.name());
    }
}
