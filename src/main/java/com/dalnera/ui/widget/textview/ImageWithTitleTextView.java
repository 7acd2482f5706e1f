// SHELL
package com.dalnera.ui.widget.textview;

public class ImageWithTitleTextView extends android.widget.TextView {
    public ImageWithTitleTextView(android.content.Context context) {
        super(context);
    }

    public ImageWithTitleTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
