package com.dalnera.ui.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button-like TextView with an image before its title: the image is its start compound drawable
 * (android:drawableStart or drawableLeft), which can be drawn smaller than its own size.
 */
public class ImageWithTitleTextView extends TextView {
    /** The image before the title, or null. */
    public Drawable imageDrawable;
    private float imageScaleX = 1f;
    private float imageScaleY = 1f;

    public ImageWithTitleTextView(Context context) {
        this(context, null);
    }

    public ImageWithTitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ImageWithTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] relative = getCompoundDrawablesRelative();
        this.imageDrawable = relative[0] != null ? relative[0] : getCompoundDrawables()[0];
        applyImageSize();
    }

    public void setImageScaleX(float scale) {
        this.imageScaleX = scale;
        applyImageSize();
    }

    public void setImageScaleY(float scale) {
        this.imageScaleY = scale;
        applyImageSize();
    }

    private void applyImageSize() {
        if (this.imageDrawable == null) {
            return;
        }
        int width = Math.round(this.imageDrawable.getIntrinsicWidth() * this.imageScaleX);
        int height = Math.round(this.imageDrawable.getIntrinsicHeight() * this.imageScaleY);
        this.imageDrawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
        Drawable[] current = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(this.imageDrawable, current[1], current[2], current[3]);
    }
}
