// SHELL
package com.dalnera.ui.widget.inlineerror;

public class InlineErrorMessageView extends android.widget.TextView {
    public InlineErrorMessageView(android.content.Context context) {
        super(context);
    }

    public InlineErrorMessageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
