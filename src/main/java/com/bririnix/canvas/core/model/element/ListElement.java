package com.bririnix.canvas.core.model.element;

import com.bririnix.canvas.section.ImageSource;

/**
 * A canvas list (or its page of links): an image source, a theme, the listed items and the
 * action a tap runs.
 */
public interface ListElement extends ItemsElement, ActionElement, ThemedElement {
    ImageSource getImageSource();
}
