// SHELL
package com.dalnera.ui.widget.pageindicator;

public class CirclePageIndicator extends android.view.View {
    public CirclePageIndicator(android.content.Context context) {
        super(context);
    }

    public CirclePageIndicator(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
