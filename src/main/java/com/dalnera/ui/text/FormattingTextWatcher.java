package com.dalnera.ui.text;

import android.text.Editable;
import android.widget.EditText;

/**
 * Keeps the text of a field in the form its formatter gives (a website without blanks, say): each
 * edit is formatted, and the field's text replaced when that changed it, the cursor kept as near
 * its place as the new text allows.
 */
public class FormattingTextWatcher extends TextWatcherAdapter {
    private final EditText field;
    private final TextFormatter formatter;
    /** Set while the watcher replaces the text itself, so that its own change is not formatted again. */
    private boolean formatting;

    public FormattingTextWatcher(EditText field, TextFormatter formatter) {
        this.field = field;
        this.formatter = formatter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = formatter.format(text);
        if (!formatted.equals(text)) {
            int cursor = field.getSelectionEnd() - (text.length() - formatted.length());
            formatting = true;
            field.setText(formatted);
            field.setSelection(Math.max(0, Math.min(cursor, formatted.length())));
            formatting = false;
        }
    }
}
