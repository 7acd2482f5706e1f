package com.bririnix.tagging.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * One tag bubble over a photo: a rounded label with the tagged name. It can pop in and shrink
 * out around its anchor point.
 */
public class AnimatedTagView extends TextView {
    private static final long ANIMATION_MS = 200L;

    /** The tag this bubble shows (a PeopleTag or a ProductTag). */
    public final Object tag;

    public AnimatedTagView(Context context, Object tag, CharSequence text, boolean highlighted) {
        super(context);
        this.tag = tag;
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.WHITE);
        if (highlighted) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(204, 0, 0, 0));
        background.setCornerRadius(padding / 2f);
        setBackground(background);
    }

    /** Grows the bubble from nothing to full size around its center. */
    public final void animateIn() {
        startAnimation(scale(0.0f, 1.0f));
    }

    /** Shrinks the bubble to nothing; the listener hears when it is gone. */
    public final void animateOut(Animation.AnimationListener listener) {
        Animation animation = scale(1.0f, 0.0f);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    private static Animation scale(float from, float to) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }
}
