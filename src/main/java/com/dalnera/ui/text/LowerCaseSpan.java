package com.dalnera.ui.text;

/**
 * Marks one character that an upper-casing format changed from lower case, so that another format
 * can give it back its case. It changes nothing in how the text is drawn.
 */
public final class LowerCaseSpan {
}
