package com.dalnera.common.ui.colorfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is painted in one colour: the normal one, or the active one while it
 * is pressed, selected or activated. Disabled, it is drawn half transparent.
 */
public class ColorFilterAlphaImageView extends ImageView {
    private static final int DISABLED_ALPHA = 128;
    private Integer normalColor;
    private Integer activeColor;

    public ColorFilterAlphaImageView(Context context) {
        super(context);
    }

    public ColorFilterAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorFilterAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalColorFilter(int color) {
        this.normalColor = color;
        applyFilter();
    }

    public void setActiveColorFilter(int color) {
        this.activeColor = color;
        applyFilter();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyFilter();
    }

    private void applyFilter() {
        boolean active = isPressed() || isSelected() || isActivated();
        Integer color = active && this.activeColor != null ? this.activeColor : this.normalColor;
        if (color != null) {
            setColorFilter(ColorFilters.forColor(color));
        }
        setImageAlpha(isEnabled() ? 255 : DISABLED_ALPHA);
    }
}
