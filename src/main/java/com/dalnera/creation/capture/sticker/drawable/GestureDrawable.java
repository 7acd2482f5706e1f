package com.dalnera.creation.capture.sticker.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dalnera.creation.capture.sticker.poll.PollBackdrop;

/**
 * A poll sticker that reacts to touches: it draws the sticker it wraps, tints the half of the
 * answer being pressed (selectedIndex 0 first, 1 second, -1 none) and sweeps a highlight from
 * startProgress to endProgress (0..1) across it while the answer is dragged.
 */
public class GestureDrawable extends Drawable implements Drawable.Callback {
    final Drawable sticker;
    final String question;
    public final PollOptionText firstOption;
    public final PollOptionText secondOption;
    public int selectedIndex = -1;
    public float startProgress;
    public float endProgress;
    final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureDrawable(PollingStickerDrawable sticker) {
        this(sticker, sticker.question == null ? null : sticker.question.text, sticker.firstOption, sticker.secondOption);
    }

    public GestureDrawable(PollBackdrop backdrop) {
        this(backdrop, null, backdrop.firstOption, backdrop.secondOption);
    }

    GestureDrawable(Drawable sticker, String question, PollOptionText firstOption, PollOptionText secondOption) {
        this.sticker = sticker;
        this.question = question;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        sticker.setCallback(this);
    }

    /** The poll's question, or null when it has none. */
    public final String getQuestion() {
        return this.question;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.sticker.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.sticker.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.sticker.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        this.sticker.draw(canvas);
        if (this.selectedIndex < 0) {
            return;
        }
        Rect bounds = getBounds();
        PollOptionText option = this.selectedIndex == 0 ? this.firstOption : this.secondOption;
        float half = bounds.width() / 2.0f;
        float left = bounds.left + (this.selectedIndex == 0 ? 0 : half);
        float from = Math.min(this.startProgress, this.endProgress);
        float to = Math.max(this.startProgress, this.endProgress);
        this.highlightPaint.setColor(option.color);
        this.highlightPaint.setAlpha(64);
        // Before any drag the whole half is tinted.
        if (to <= from) {
            from = 0.0f;
            to = 1.0f;
        }
        canvas.drawRect(left + half * from, bounds.top, left + half * to, bounds.bottom, this.highlightPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.sticker.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.sticker.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
