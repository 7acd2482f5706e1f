// SHELL
package com.dalnera.ui.widget.bouncyufibutton;

public class IgBouncyUfiButtonImageView extends android.widget.ImageView {
    public IgBouncyUfiButtonImageView(android.content.Context context) {
        super(context);
    }

    public IgBouncyUfiButtonImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
