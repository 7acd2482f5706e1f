package com.bririnix.canvas.core.model.element;

/**
 * A canvas element that shows an image source with a theme (a carousel or a rich-text block).
 */
public interface CarouselElement extends CanvasElement, ActionElement, ThemedElement {
}
