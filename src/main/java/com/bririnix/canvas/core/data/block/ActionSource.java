package com.bririnix.canvas.core.data.block;

import com.bririnix.canvas.core.model.data.CanvasAction;

/**
 * A block whose tap runs a canvas action.
 */
public interface ActionSource {
    CanvasAction getAction();
}
