// SHELL
package com.dalnera.ui.widget.textview;

public class ComposerAutoCompleteTextView extends android.widget.MultiAutoCompleteTextView {
    public ComposerAutoCompleteTextView(android.content.Context context) {
        super(context);
    }

    public ComposerAutoCompleteTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
