// SHELL
package com.dalnera.ui.text;

public class FittingTextView extends android.widget.TextView {
    public FittingTextView(android.content.Context context) {
        super(context);
    }

    public FittingTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
