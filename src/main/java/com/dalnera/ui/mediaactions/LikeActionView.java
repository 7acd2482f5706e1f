package com.dalnera.ui.mediaactions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The heart that pops over a media item when it is liked by a double tap; binders animate it. */
public class LikeActionView extends ImageView {
    public LikeActionView(Context context) {
        super(context);
    }

    public LikeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
