package com.bririnix.canvas.core.model.element;

/**
 * A canvas element that is a slideshow of photos, and whose tap runs an action.
 */
public interface StickerElement extends CanvasElement, ActionElement {
}
