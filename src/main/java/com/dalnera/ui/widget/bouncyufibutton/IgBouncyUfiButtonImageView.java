package com.dalnera.ui.widget.bouncyufibutton;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalnera.ui.animation.ButtonAnimatorListener;

/**
 * A feedback button's icon (like, save) that bounces when pressed: it takes the scale of its
 * {@link BouncyUfiState}.
 */
public class IgBouncyUfiButtonImageView extends ImageView implements BouncyUfiCallback, ButtonAnimatorListener,
        BouncyUfiTouchTarget {
    private static final float PRESSED_SCALE = 0.85f;
    private static final float BOUNCE_HEIGHT = 0.25f;
    /** The tint of the icon while the button is selected (e.g. a saved post), if set. */
    private PorterDuffColorFilter activeColorFilter;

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

    @Override
    public void onAnimationStart() {
        setScale(1f);
    }

    /** Grows past full size and back as the bounce goes from 0 to 1. */
    @Override
    public void onAnimationProgress(float progress) {
        setScale(1f + BOUNCE_HEIGHT * (float) Math.sin(Math.PI * progress));
    }

    @Override
    public void onAnimationEnd() {
        setScale(1f);
    }

    @Override
    public void onPressed(boolean pressed) {
        animate().scaleX(pressed ? PRESSED_SCALE : 1f).scaleY(pressed ? PRESSED_SCALE : 1f).setDuration(100).start();
    }

    /** Tints the icon with the colour while the button is selected. */
    public void setActiveColorFilter(int color) {
        this.activeColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        refreshDrawableState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.activeColorFilter != null) {
            setColorFilter(isSelected() || isActivated() ? this.activeColorFilter : null);
        }
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
