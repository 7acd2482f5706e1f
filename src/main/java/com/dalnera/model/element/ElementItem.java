package com.dalnera.model.element;

/**
 * One child element of a canvas section (a line of text, a list entry, a media item), kept in
 * the section's order.
 */
public class ElementItem {
}
