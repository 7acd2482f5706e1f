// SHELL
package com.dalnera.ui.widget.imageview;

public class PulsingMultiImageView extends android.widget.FrameLayout {
    public PulsingMultiImageView(android.content.Context context) {
        super(context);
    }

    public PulsingMultiImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
