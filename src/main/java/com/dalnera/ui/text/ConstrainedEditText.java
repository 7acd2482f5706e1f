// SHELL
package com.dalnera.ui.text;

public class ConstrainedEditText extends android.widget.EditText {
    public ConstrainedEditText(android.content.Context context) {
        super(context);
    }

    public ConstrainedEditText(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
