package com.dalnera.ui.widget.slideouticon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnera.ui.animation.ScaleOutListener;

/**
 * A small pill over media: an icon with a label beside it (a video's sound state, a carousel's
 * "2/5"). {@link #animateIn} slides it in from its end, shows it for a while and slides it out
 * again; {@link #reset} puts it back at rest for reuse.
 */
public class SlideInAndOutIconView extends LinearLayout implements ScaleOutListener {
    private static final long SLIDE_MS = 250;
    private static final long SHOW_MS = 2000;

    public final ImageView iconView;
    public final TextView labelView;

    public SlideInAndOutIconView(Context context) {
        this(context, null);
    }

    public SlideInAndOutIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(6 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable pill = new GradientDrawable();
        pill.setColor(0xB3000000);
        pill.setCornerRadius(100 * density);
        setBackground(pill);
        this.iconView = new ImageView(context);
        addView(this.iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.labelView = new TextView(context);
        this.labelView.setTextColor(Color.WHITE);
        this.labelView.setPaddingRelative(pad / 2, 0, 0, 0);
        addView(this.labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(Drawable icon) {
        this.iconView.setImageDrawable(icon);
        this.iconView.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setText(String text) {
        this.labelView.setText(text);
    }

    /** Slides in from the end edge, stays {@value #SHOW_MS} ms, then slides out again. */
    public void animateIn() {
        animate().cancel();
        setVisibility(VISIBLE);
        float away = getWidth() > 0 ? getWidth() : 100 * getResources().getDisplayMetrics().density;
        setTranslationX(getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -away : away);
        setAlpha(0f);
        animate().translationX(0).alpha(1f).setStartDelay(0).setDuration(SLIDE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                float out = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -getWidth() : getWidth();
                animate().translationX(out).alpha(0f).setStartDelay(SHOW_MS).setDuration(SLIDE_MS).withEndAction(null);
            }
        });
    }

    /** Stops any slide and hides the view at once (as when playback controls are reset). */
    public void dismiss() {
        animate().cancel();
        animate().setStartDelay(0);
        setAlpha(0f);
        setVisibility(INVISIBLE);
    }

    /** Stops any slide and puts the view back in place, as when it was made; its visibility is left to the caller. */
    public void reset() {
        animate().cancel();
        animate().setStartDelay(0);
        setTranslationX(0);
        setAlpha(1f);
    }

    /** Each step of an AnimatorHolder's run (a product tag icon folding its label away) scales the label. */
    @Override
    public void onScaleUpdate(float scale) {
        this.labelView.setPivotX(0f);
        this.labelView.setScaleX(scale);
        this.labelView.setAlpha(scale);
    }

    /** At the end of the run a label scaled to nothing leaves the layout, and one scaled in shows. */
    @Override
    public void onTransitionEnd() {
        this.labelView.setVisibility(this.labelView.getScaleX() == 0f ? GONE : VISIBLE);
    }
}
