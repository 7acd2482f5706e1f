package com.dalnera.ui.menu;

import android.text.TextWatcher;

/**
 * A menu row with an optional label and an edit field holding text. The value listener hears the
 * text when the user is done (the keyboard's action, or leaving the field); textWatcher, when
 * given, hears every change. inputType (an InputType value) defaults to plain text when null.
 */
public final class EditableMenuItem {
    public final String label;
    public String text;
    public final OnValueEnteredListener valueListener;
    public final TextWatcher textWatcher;
    public final Integer inputType;
    public final boolean requestFocus;

    public EditableMenuItem(String label, String text, OnValueEnteredListener valueListener, TextWatcher textWatcher,
                            Integer inputType, boolean requestFocus) {
        this.label = label;
        this.text = text;
        this.valueListener = valueListener;
        this.textWatcher = textWatcher;
        this.inputType = inputType;
        this.requestFocus = requestFocus;
    }
}
