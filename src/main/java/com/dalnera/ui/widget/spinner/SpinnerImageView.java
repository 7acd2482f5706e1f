// SHELL
package com.dalnera.ui.widget.spinner;

public class SpinnerImageView extends android.widget.ImageView {
    public SpinnerImageView(android.content.Context context) {
        super(context);
    }

    public SpinnerImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
