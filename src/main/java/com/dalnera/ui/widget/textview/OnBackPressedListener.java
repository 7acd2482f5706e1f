package com.dalnera.ui.widget.textview;

/**
 * Hears the back key while a text field has the keyboard; returns true when it used the key.
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
}
