// SHELL
package com.dalnera.ui.widget.textview;

public class IgTextLayoutView extends android.view.View {
    public IgTextLayoutView(android.content.Context context) {
        super(context);
    }

    public IgTextLayoutView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
