/*
 * Holds the e-mail field of the contact-point step: the base holder and an input tracker get the
 * field, the text watcher shows the clear button only while the field has text, and getEmail reads
 * the address.
 */
package com.dalnera.nux.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The e-mail panel of the contact-point step (the controller's second mode): the address field
 * and its clear button, shown while the field holds text.
 */
public final class PhonePanel extends ClearableFieldHolder {
    final EditText inputField;
    final View clearButton;
    FieldInputTracker inputTracker;
    boolean hadInitialText;
    String initialText;

    final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deleting the last character leaves length 0, so the button goes GONE and frees its
            // layout space; typing one character brings it back.
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    };

    public PhonePanel(EditText inputField, View clearButton) {
        super(inputField);
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.inputTracker = new FieldInputTracker(inputField);
    }

    public final String getEmail() {
        // Leading and trailing spaces are dropped, and a field holding only spaces yields an empty
        // string, not null.
        return this.inputField.getText().toString().trim();
    }
}
