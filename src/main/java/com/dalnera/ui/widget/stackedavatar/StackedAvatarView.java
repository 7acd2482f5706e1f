// SHELL
package com.dalnera.ui.widget.stackedavatar;

public class StackedAvatarView extends android.widget.FrameLayout {
    public StackedAvatarView(android.content.Context context) {
        super(context);
    }

    public StackedAvatarView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
