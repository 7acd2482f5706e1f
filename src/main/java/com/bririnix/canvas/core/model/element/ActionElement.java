package com.bririnix.canvas.core.model.element;

import com.bririnix.canvas.core.data.block.ActionSource;
import com.bririnix.canvas.core.model.data.CanvasAction;

/**
 * A canvas element whose tap runs an action.
 */
public interface ActionElement extends ActionSource {
    @Override
    CanvasAction getAction();
}
