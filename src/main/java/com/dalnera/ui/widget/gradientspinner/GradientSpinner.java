// SHELL
package com.dalnera.ui.widget.gradientspinner;

public class GradientSpinner extends android.view.View {
    public GradientSpinner(android.content.Context context) {
        super(context);
    }

    public GradientSpinner(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
