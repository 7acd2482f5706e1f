package com.bririnix.canvas.core.model.style;

/**
 * The style of a canvas button or header element: the element's colours plus the colour of the
 * border drawn around it.
 */
public class ButtonStyle extends ElementStyle {
    public int border;
}
