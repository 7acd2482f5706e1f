package com.dalnera.ui.menu;

/** Hears the key of the option chosen in a menu. */
public interface MenuOptionListener {
    void onOptionSelected(String key);
}
