/*
 * Abstract frame container that gives subclasses a shared selected and pressed look. Subclasses
 * supply the image views to tint and an optional overlay image. setSelected applies or clears a
 * color filter on each image and shows or hides the overlay. Every constructor builds the spring
 * field before any press can arrive. Only after setAnimatePress(true) does setPressed drive that
 * spring toward 1.0 on press and 0.0 on release, each with its own static config.
 */
package com.dalnera.ui.widget.selectableview;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.l.v;
import com.gb.atnfas.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.List;

public abstract class BaseSelectableView extends FrameLayout {
    private static final com.facebook.l.f pressSpringConfig;
    private static final com.facebook.l.f releaseSpringConfig;
    private boolean animatePress = false;
    private int disabledAlpha;
    private boolean selectedState = false;
    private com.facebook.l.e spring;

    /**
     * Must not return null, because setSelected iterates the result directly.
     */
    protected abstract List<IgImageView> getImageViews();

    /**
     * May return null, in which case selection only tints the images.
     */
    protected abstract ImageView getOverlayImage();

    static {
        pressSpringConfig = com.facebook.l.f.a(250.0d, 16.0d);
        releaseSpringConfig = com.facebook.l.f.a(40.0d, 9.0d);
    }

    public BaseSelectableView(Context context) {
        super(context);
        initSpring();
    }

    public BaseSelectableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSpring();
    }

    public BaseSelectableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initSpring();
    }

    private void initSpring() {
        com.facebook.l.e newSpring = v.c().a();
        newSpring.k = 0.01;
        this.spring = newSpring.a(new PressSpringListener(this));
    }

    protected ColorFilter getColorFilter() {
        return ColorFilters.createColorFilter(getResources().getColor(R.color.black_50_transparent));
    }

    protected int getDisabledAlpha() {
        return this.disabledAlpha;
    }

    public void setAnimatePress(boolean animatePress) {
        this.animatePress = animatePress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (this.animatePress) {
            if (pressed) {
                // When animatePress is false, pressing still updates the pressed state through
                // super, but the spring is left untouched.
                this.spring.a(pressSpringConfig).b(1.0d);
            } else {
                this.spring.a(releaseSpringConfig).b(0.0d);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        for (IgImageView igImageView : getImageViews()) {
            igImageView.setColorFilter(selected ? getColorFilter() : null);
        }
        if (getOverlayImage() != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden overlay takes no layout space.
            getOverlayImage().setVisibility(selected ? 0 : 8);
        }
        invalidate();
        requestLayout();
    }
}
