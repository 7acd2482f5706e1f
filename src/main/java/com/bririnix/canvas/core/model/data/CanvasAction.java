package com.bririnix.canvas.core.model.data;

/**
 * The action of a canvas element, keyed by the id of the element that runs it.
 */
public class CanvasAction {
    public final String elementId;

    public CanvasAction(String elementId) {
        this.elementId = elementId;
    }
}
