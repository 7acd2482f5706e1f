package com.dalnera.nux.registration;

import android.widget.TextView;

import com.dalnera.common.util.DisplayUtil;

/**
 * Helpers for the sign-up input fields.
 */
public final class InputFieldUtil {
    private InputFieldUtil() {
    }

    /** Gives the field the focus, with the cursor at the end of its text, and opens the keyboard. */
    public static void focus(TextView field) {
        field.requestFocus();
        CharSequence text = field.getText();
        if (field instanceof android.widget.EditText && text != null) {
            ((android.widget.EditText) field).setSelection(text.length());
        }
        DisplayUtil.showKeyboard(field);
    }
}
