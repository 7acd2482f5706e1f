package com.bririnix.direct.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * The search field of the Direct pickers: the keyboard talks to it through a plain (not full
 * editor) connection, DirectSearchInputConnection, so each typed character reaches it as a key.
 */
public class DirectSearchEditText extends EditText {
    public DirectSearchEditText(Context context) {
        super(context);
    }

    public DirectSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        super.onCreateInputConnection(outAttrs);
        return new DirectSearchInputConnection(this, this);
    }
}
