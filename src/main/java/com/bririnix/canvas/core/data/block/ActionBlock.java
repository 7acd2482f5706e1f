package com.bririnix.canvas.core.data.block;

import com.dalnera.model.element.ElementItem;

import java.util.List;

/**
 * A block that carries the items its tap acts on.
 */
public interface ActionBlock extends Block {
    List<ElementItem> getActions();
}
