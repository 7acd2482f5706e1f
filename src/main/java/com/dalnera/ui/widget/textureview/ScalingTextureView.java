// SHELL
package com.dalnera.ui.widget.textureview;

public class ScalingTextureView extends android.view.TextureView {
    public ScalingTextureView(android.content.Context context) {
        super(context);
    }

    public ScalingTextureView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
