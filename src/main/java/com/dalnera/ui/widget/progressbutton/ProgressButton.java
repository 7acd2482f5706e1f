// SHELL
package com.dalnera.ui.widget.progressbutton;

public class ProgressButton extends android.widget.FrameLayout {
    public ProgressButton(android.content.Context context) {
        super(context);
    }

    public ProgressButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
