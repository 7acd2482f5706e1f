package com.dalnera.ui.text;

/**
 * How a text format lays out its text: PLAIN text follows the writing direction of the field,
 * BOXED text sits in a box of fixed width.
 */
public enum TextKind {
    PLAIN,
    BOXED
}
