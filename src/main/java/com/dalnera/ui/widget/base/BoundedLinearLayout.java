// SHELL
package com.dalnera.ui.widget.base;

public class BoundedLinearLayout extends android.widget.LinearLayout {
    public BoundedLinearLayout(android.content.Context context) {
        super(context);
    }

    public BoundedLinearLayout(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
