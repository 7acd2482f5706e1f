package com.dalnera.model.element;

/** Shell. */
public class ElementItem {
}
