/*
 * Draws a poll sticker straight into its bounds with fixed 22dp text, unlike the camera's sticker,
 * which scales a measured layout. Every colour passes through paintColor, which folds the alpha
 * given to setAlpha into the colour's own alpha on each draw. A change to style, result or
 * showResult therefore shows on the next draw.
 */
package com.dalnera.creation.capture.sticker.poll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.dalnera.creation.capture.sticker.drawable.PollOptionText;

/**
 * A poll sticker as the story viewer shows it: the two answers in their colours on a white card,
 * and, once there is a result, the share of votes of the first answer as a bar under it. style is
 * the poll's style number (1 draws the card dark).
 */
public class PollBackdrop extends Drawable {
    public final PollOptionText firstOption;
    public final PollOptionText secondOption;
    public int style;
    /** Percent of the votes that went to the first answer. */
    public int result;
    public boolean showResult;
    final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    /**
     * Screen density, read once, turns the dp sizes below into pixels.
     */
    final float density;

    public PollBackdrop(Context context, String firstText, String secondText, int firstColor, int secondColor) {
        this.firstOption = new PollOptionText(firstText, firstColor);
        this.secondOption = new PollOptionText(secondText, secondColor);
        this.density = context.getResources().getDisplayMetrics().density;
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(22 * this.density);
    }

    @Override
    public int getIntrinsicWidth() {
        // 240dp by 72dp, which at density 2 is 480 by 144 px.
        return (int) (240 * this.density);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (72 * this.density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF card = new RectF(bounds);
        // The corner radius is a quarter of the card height, so 144px bounds get 36px corners.
        float radius = card.height() / 4.0f;
        paintColor(this.cardPaint, this.style == 1 ? Color.DKGRAY : Color.WHITE);
        canvas.drawRoundRect(card, radius, radius, this.cardPaint);
        // Shifting the baseline by half of ascent plus descent, with ascent negative, puts the
        // middle of the glyphs on the middle of the card.
        float baseline = card.centerY() - (this.textPaint.descent() + this.textPaint.ascent()) / 2;
        paintColor(this.textPaint, this.firstOption.color);
        canvas.drawText(this.firstOption.text.toString(), card.left + card.width() / 4, baseline, this.textPaint);
        paintColor(this.textPaint, this.secondOption.color);
        canvas.drawText(this.secondOption.text.toString(), card.left + 3 * card.width() / 4, baseline, this.textPaint);
        if (this.showResult) {
            float barHeight = 4 * this.density;
            // The result is clamped to 0..100 before it is mapped to x: on a 240px card starting
            // at 0, a result of 60 splits at 144px, 150 fills the whole bar with the first colour,
            // and -5 fills it with the second.
            float split = card.left + card.width() * Math.max(0, Math.min(100, this.result)) / 100.0f;
            paintColor(this.barPaint, this.firstOption.color);
            // The 4dp bar sits inside the card's bottom edge and is drawn over the card.
            canvas.drawRect(card.left, card.bottom - barHeight, split, card.bottom, this.barPaint);
            paintColor(this.barPaint, this.secondOption.color);
            canvas.drawRect(split, card.bottom - barHeight, card.right, card.bottom, this.barPaint);
        }
    }

    private void paintColor(Paint paint, int color) {
        paint.setColor(color);
        // setColor replaces the paint's alpha, so it is scaled again here: a colour alpha of 128
        // with a drawable alpha of 128 gives 128*128/255 = 64.
        paint.setAlpha(Color.alpha(color) * this.alpha / 255);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored for paintColor; the alphas set on the paints below are replaced by paintColor at
        // the next draw.
        this.alpha = alpha;
        this.cardPaint.setAlpha(alpha);
        this.textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.cardPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
