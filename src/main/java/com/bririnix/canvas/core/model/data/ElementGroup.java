package com.bririnix.canvas.core.model.data;

import com.bririnix.canvas.core.data.block.Block;
import com.bririnix.canvas.core.model.element.CanvasElement;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of canvas elements (the pages of a slideshow, the blocks of a text section),
 * under the id of the element that holds it.
 */
public class ElementGroup {
    public final String id;
    private final List<CanvasElement> elements = new ArrayList<>();

    public ElementGroup(String id) {
        this.id = id;
    }

    public final void add(CanvasElement element) {
        this.elements.add(element);
    }

    public final void clear() {
        this.elements.clear();
    }

    public final CanvasElement get(int position) {
        return this.elements.get(position);
    }

    public final int size() {
        return this.elements.size();
    }

    public final int getCount() {
        return this.elements.size();
    }

    public final Block getBlock(int position) {
        return this.elements.get(position);
    }

    public final int getBlockCount() {
        return this.elements.size();
    }
}
