/*
 * A text button with an image that tints its background, text and image together. It uses blue_7
 * when enabled and either pressed or selected, and blue_5 otherwise.
 */
package com.bririnix.feed.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import com.gb.atnfas.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

public class LinkButton extends ImageWithTitleTextView {
    public LinkButton(Context context) {
        this(context, null, 0);
    }

    public LinkButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LinkButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int color = getColor();
        ColorFilter filter = ColorFilters.fromColor(getResources().getColor(color));
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // views that share the same drawable.
        getBackground().mutate().setColorFilter(filter);
        setTextColor(getResources().getColor(color));
        // The image drawable is optional; without it only the background and text are tinted.
        if (this.imageDrawable != null) {
            this.imageDrawable.mutate().setColorFilter(filter);
        }
    }

    private int getColor() {
        // A disabled button always takes blue_5, even while pressed or selected.
        if (isEnabled() && (isSelected() || isPressed())) {
            return R.color.blue_7;
        }
        return R.color.blue_5;
    }
}
