// SHELL
package com.dalnera.ui.widget.textureview;

public class MaskingTextureView extends android.view.TextureView {
    public MaskingTextureView(android.content.Context context) {
        super(context);
    }

    public MaskingTextureView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
