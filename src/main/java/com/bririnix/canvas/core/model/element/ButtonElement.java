package com.bririnix.canvas.core.model.element;

/**
 * A canvas element that is a button, and whose tap runs an action.
 */
public interface ButtonElement extends CanvasElement, ActionElement {
}
