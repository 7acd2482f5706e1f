package com.bririnix.canvas.core.model.element;

/**
 * A canvas element that is a photo section: its image, scale mode and items, and whose tap runs an action.
 */
public interface MediaElement extends CanvasElement, ActionElement {
}
