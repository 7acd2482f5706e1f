package com.dalnera.ui.widget.bouncyufibutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A feedback button's icon (like, save) that bounces when pressed: it takes the scale of its
 * {@link BouncyUfiState}.
 */
public class IgBouncyUfiButtonImageView extends ImageView implements BouncyUfiCallback {
    public IgBouncyUfiButtonImageView(Context context) {
        super(context);
    }

    public IgBouncyUfiButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScaleChanged(float scale, boolean keepAlpha) {
        setScaleX(scale);
        setScaleY(scale);
        setAlpha(keepAlpha ? Math.min(Math.max(scale, getAlpha()), 1f) : Math.min(scale, 1f));
    }
}
