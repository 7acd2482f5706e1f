package com.bririnix.canvas.core.model.element;

/**
 * A canvas element that is a video section: its source, placement, quality and poster image, and whose tap runs an action.
 */
public interface VideoElement extends CanvasElement, ActionElement {
}
