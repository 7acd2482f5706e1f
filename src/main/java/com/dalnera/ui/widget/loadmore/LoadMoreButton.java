// SHELL
package com.dalnera.ui.widget.loadmore;

public class LoadMoreButton extends android.widget.FrameLayout {
    public LoadMoreButton(android.content.Context context) {
        super(context);
    }

    public LoadMoreButton(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
