// SHELL
package com.dalnera.ui.widget.textureview;

public class CircularTextureView extends android.view.TextureView {
    public CircularTextureView(android.content.Context context) {
        super(context);
    }

    public CircularTextureView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
