package com.bririnix.canvas.core.model.style;

/**
 * The style of a canvas text element (such as the footer link): the element's colours plus the
 * colour of the border drawn around it.
 */
public class TextStyle extends ElementStyle {
    public int border;
}
