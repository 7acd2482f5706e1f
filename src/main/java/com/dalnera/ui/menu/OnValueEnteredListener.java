package com.dalnera.ui.menu;

/** Hears the text that the user entered in a menu's edit-text row. */
public interface OnValueEnteredListener {
    void onValueEntered(String value);
}
