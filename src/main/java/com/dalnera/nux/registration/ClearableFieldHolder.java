package com.dalnera.nux.registration;

import android.widget.EditText;

/**
 * A sign-up input with a clear button (ClearFieldClickListener empties editText).
 */
abstract class ClearableFieldHolder {
    final EditText editText;

    ClearableFieldHolder(EditText editText) {
        this.editText = editText;
    }
}
