// SHELL
package com.dalnera.ui.widget.slideouticon;

public class SlideInAndOutIconView extends android.widget.FrameLayout {
    public SlideInAndOutIconView(android.content.Context context) {
        super(context);
    }

    public SlideInAndOutIconView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
