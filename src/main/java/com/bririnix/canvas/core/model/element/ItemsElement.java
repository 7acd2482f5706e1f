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

    /** The first item: the one whose link a swipe or tap on the whole element opens. */
    default ElementItem getMetadata() {
        List<ElementItem> items = getItems();
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    /** The link the element opens: its first item's. */
    default String getDestination() {
        ElementItem metadata = getMetadata();
        return metadata != null ? metadata.getDestination() : null;
    }
}
