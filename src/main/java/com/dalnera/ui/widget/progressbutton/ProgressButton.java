/*
 * Wraps a label and a 24dp indeterminate spinner, both centred, in one clickable frame, and
 * setShowProgressBar swaps between them. While progress shows, the frame's current background is
 * saved and replaced by the progress background if one was set, and clicks are turned off. Turning
 * progress off puts the saved background back and turns clicking on again.
 * setProgressBackgroundResource may be called before or during progress.
 */
package com.dalnera.ui.widget.progressbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button whose label gives way to a spinner while its action runs
 * ({@link #setShowProgressBar}); meanwhile it takes its progress background and ignores taps.
 */
public class ProgressButton extends FrameLayout {
    private final TextView textView;
    private final ProgressBar progressBar;
    private Drawable normalBackground;
    private int progressBackgroundResId;
    private boolean showingProgress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The label is built from the frame's own attributes, so text settings given in XML reach
        // it. Its id is cleared so that it does not share the frame's id, and its background is
        // cleared so that only the frame's background shows.
        this.textView = new TextView(context, attrs);
        this.textView.setId(View.NO_ID);
        this.textView.setBackground(null);
        this.textView.setGravity(Gravity.CENTER);
        // The label follows the frame's pressed and enabled states, since taps land on the frame
        // and not on the label.
        this.textView.setDuplicateParentStateEnabled(true);
        addView(this.textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        this.progressBar = new ProgressBar(context);
        this.progressBar.setIndeterminate(true);
        this.progressBar.setVisibility(GONE);
        // 24dp in pixels, for example 72 at a density of 3.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(this.progressBar, new LayoutParams(size, size, Gravity.CENTER));
        setClickable(true);
    }

    public void setText(int resId) {
        this.textView.setText(resId);
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public void setProgressBarColor(int color) {
        this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** The background shown while the spinner runs. */
    public void setProgressBackgroundResource(int resId) {
        // Kept for the next switch to progress, and applied at once only if progress already
        // shows.
        this.progressBackgroundResId = resId;
        if (this.showingProgress) {
            setBackgroundResource(resId);
        }
    }

    public void setShowProgressBar(boolean show) {
        // A repeat of the current value does nothing, so a second show cannot overwrite the saved
        // normal background with the progress one.
        if (show == this.showingProgress) {
            return;
        }
        this.showingProgress = show;
        if (show) {
            this.normalBackground = getBackground();
            // With no progress background set (0), the normal background stays during progress.
            if (this.progressBackgroundResId != 0) {
                setBackgroundResource(this.progressBackgroundResId);
            }
        } else {
            setBackground(this.normalBackground);
        }
        // INVISIBLE rather than GONE keeps the label's space in the frame's measurement.
        this.textView.setVisibility(show ? INVISIBLE : VISIBLE);
        this.progressBar.setVisibility(show ? VISIBLE : GONE);
        setClickable(!show);
    }
}
