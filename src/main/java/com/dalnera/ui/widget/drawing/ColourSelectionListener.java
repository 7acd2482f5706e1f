package com.dalnera.ui.widget.drawing;

/**
 * Hears the colour picked on a colour palette.
 */
public interface ColourSelectionListener {
    void onColourSelected(int colour);
}
