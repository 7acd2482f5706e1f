package com.dalnera.ui.widget.selectableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bririnix.android.R;

/**
 * A selectable avatar: when selected it draws its ring ({@link #getStrokeDrawable()}, made once
 * the subclass knows its size) over the picture; with press animation on, the picture dims while
 * pressed ({@link #pressedAlpha}).
 */
public abstract class SelectableAvatarBase extends FrameLayout {
    private static final int PRESSED_ALPHA = 128;
    protected boolean animatePress;
    protected int pressedAlpha = 255;
    /** The ring's width; 0 when the avatar leaves no room for a ring. */
    protected int stroke;
    /** The ring drawn while selected. */
    protected Drawable selectedState;

    public SelectableAvatarBase(Context context) {
        this(context, null);
    }

    public SelectableAvatarBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableAvatarBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        this.stroke = getResources().getDimensionPixelSize(R.dimen.selectable_view_stroke_width);
    }

    protected abstract Drawable getStrokeDrawable();

    public void setAnimatePress(boolean animatePress) {
        this.animatePress = animatePress;
        invalidate();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.pressedAlpha = pressed ? PRESSED_ALPHA : 255;
        if (this.animatePress) {
            invalidate();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isSelected() && this.stroke > 0) {
            if (this.selectedState == null) {
                this.selectedState = getStrokeDrawable();
            }
            this.selectedState.setBounds(0, 0, getWidth(), getHeight());
            this.selectedState.draw(canvas);
        }
    }
}
