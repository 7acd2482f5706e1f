package com.bririnix.canvas.core.model.element;

/**
 * A canvas text element: a group of rich-text and photo blocks with the items of its photo.
 */
public interface TextElement extends ItemsElement, ActionElement {
}
