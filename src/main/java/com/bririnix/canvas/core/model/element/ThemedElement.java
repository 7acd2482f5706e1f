package com.bririnix.canvas.core.model.element;

import com.bririnix.canvas.section.Theme;

/**
 * A canvas element drawn with a theme (its text, colours and alignment).
 */
public interface ThemedElement {
    Theme getTheme();
}
