package com.bririnix.canvas.core.model.element;

import com.bririnix.canvas.core.data.block.ActionBlock;
import com.dalnera.model.element.ElementItem;

import java.util.List;

/**
 * A canvas element that holds child items; tapping it acts on those items.
 */
public interface ItemsElement extends CanvasElement, ActionBlock {
    List<ElementItem> getItems();

    @Override
    default List<ElementItem> getActions() {
        return getItems();
    }
}
