package com.dalnera.creation.capture.sticker.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.dalnera.creation.capture.sticker.poll.PollBackdrop;
import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

/**
 * A poll sticker that reacts to touches: it draws the sticker it wraps, tints the half of the
 * answer being pressed (selectedIndex 0 first, 1 second, -1 none) and sweeps a highlight from
 * startProgress to endProgress (0..1) across it while the answer is dragged. In a story viewer it
 * also shows how the poll stands: the viewer's own vote (selectedOption, null before voting) and
 * the share of each answer (setVoteCounts), revealed as spring goes from 0 to 2 (1 and up shows
 * the vote, 2 the full result bar).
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
    /** The viewer's vote: 0 the first answer, 1 the second, null none yet. */
    public Integer selectedOption;
    /** How far the result is revealed, 0 to 2. */
    public final e spring;
    private int[] voteCounts;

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
        this.spring = v.c().a().a(new RevealListener(this));
    }

    /** The votes for the first and second answer. */
    public final void setVoteCounts(int[] voteCounts) {
        this.voteCounts = voteCounts;
        invalidateSelf();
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
        drawResult(canvas);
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

    /** The viewer's vote and, once revealed, each answer's share as a bar along the bottom. */
    private void drawResult(Canvas canvas) {
        float reveal = (float) Math.max(0.0d, Math.min(2.0d, this.spring.d.a));
        if (reveal <= 0.0f) {
            return;
        }
        Rect bounds = getBounds();
        float half = bounds.width() / 2.0f;
        if (this.selectedOption != null) {
            PollOptionText voted = this.selectedOption == 0 ? this.firstOption : this.secondOption;
            this.highlightPaint.setColor(voted.color);
            this.highlightPaint.setAlpha((int) (48 * Math.min(1.0f, reveal)));
            float left = bounds.left + (this.selectedOption == 0 ? 0 : half);
            canvas.drawRect(left, bounds.top, left + half, bounds.bottom, this.highlightPaint);
        }
        int total = this.voteCounts == null ? 0 : this.voteCounts[0] + this.voteCounts[1];
        if (total <= 0 || reveal <= 1.0f) {
            return;
        }
        float barHeight = bounds.height() / 12.0f;
        float width = bounds.width() * (reveal - 1.0f);
        float split = bounds.left + width * this.voteCounts[0] / total;
        this.highlightPaint.setAlpha(255);
        this.highlightPaint.setColor(this.firstOption.color);
        canvas.drawRect(bounds.left, bounds.bottom - barHeight, split, bounds.bottom, this.highlightPaint);
        this.highlightPaint.setColor(this.secondOption.color);
        canvas.drawRect(split, bounds.bottom - barHeight, bounds.left + width, bounds.bottom, this.highlightPaint);
    }

    /** Redraws the sticker as the reveal spring moves. */
    static final class RevealListener implements h {
        final GestureDrawable drawable;

        RevealListener(GestureDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void a(e spring) {
            this.drawable.invalidateSelf();
        }

        @Override
        public void b(e spring) {
        }

        @Override
        public void c(e spring) {
        }

        @Override
        public void d(e spring) {
        }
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
