// SHELL
package com.dalnera.ui.widget.imagebutton;

public class IgImageButton extends com.dalnera.common.ui.widget.imageview.IgImageView {
    public IgImageButton(android.content.Context context) {
        super(context);
    }

    public IgImageButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
