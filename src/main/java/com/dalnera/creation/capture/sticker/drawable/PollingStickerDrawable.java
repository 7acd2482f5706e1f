/*
 * Builds a poll sticker whose size comes from its content: the constructor measures both answers
 * to fix the card's size, the getters add the optional question on top, and draw scales that
 * intrinsic layout to the width of the bounds. question can be set after construction and changes
 * both intrinsic sizes and where the card sits, so draw reads it fresh each time. The answer
 * colours are kept both in the PollOptionText objects and in the two text paints.
 */
package com.dalnera.creation.capture.sticker.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The poll sticker made in the camera: an optional question over a white card split into the two
 * answers. composed is set once the user finished writing it.
 */
public class PollingStickerDrawable extends Drawable {
    static final int FIRST_COLOR = 0xFF3897F0;
    static final int SECOND_COLOR = 0xFFED4956;

    public final PollOptionText firstOption;
    public final PollOptionText secondOption;
    public PollingQuestion question;
    public boolean composed;
    final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int cardHeight;
    final int cardWidth;

    public PollingStickerDrawable(Context context, String firstAnswer, String secondAnswer, float firstTextSize, float secondTextSize) {
        this.firstOption = new PollOptionText(firstAnswer, FIRST_COLOR);
        this.secondOption = new PollOptionText(secondAnswer, SECOND_COLOR);
        this.cardPaint.setColor(Color.WHITE);
        this.firstPaint.setColor(FIRST_COLOR);
        this.firstPaint.setTextSize(firstTextSize);
        this.firstPaint.setTextAlign(Paint.Align.CENTER);
        this.secondPaint.setColor(SECOND_COLOR);
        this.secondPaint.setTextSize(secondTextSize);
        this.secondPaint.setTextAlign(Paint.Align.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // The wider of the two answers sizes both halves, so each answer sits centred in an equal
        // half.
        float textWidth = Math.max(this.firstPaint.measureText(firstAnswer), this.secondPaint.measureText(secondAnswer));
        // Two halves of the widest text plus 64dp of margin; for example, a widest answer of 100px
        // at density 2 gives 200 + 128 = 328px.
        this.cardWidth = (int) (2 * textWidth + 64 * density);
        // Height follows the larger text size, not the measured glyphs: sizes 40 and 48 at density
        // 2 give 48 + 80 = 128px.
        this.cardHeight = (int) (Math.max(firstTextSize, secondTextSize) + 40 * density);
    }

    @Override
    public int getIntrinsicWidth() {
        // Wide enough for the card and also for a question laid out wider than it.
        return this.question == null ? this.cardWidth : Math.max(this.cardWidth, this.question.getWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return this.cardHeight + (this.question == null ? 0 : this.question.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Only the width sets the scale, and it is applied to both axes so the card keeps its
        // shape; bounds 164px wide over an intrinsic 328px give 0.5. Empty bounds or a zero
        // intrinsic width draw at full size instead of dividing by zero.
        float scale = bounds.width() > 0 && getIntrinsicWidth() > 0 ? (float) bounds.width() / getIntrinsicWidth() : 1.0f;
        canvas.scale(scale, scale);
        float top = 0;
        if (this.question != null) {
            canvas.save();
            // Centres the question's layout over the full intrinsic width.
            canvas.translate((getIntrinsicWidth() - this.question.getWidth()) / 2.0f, 0);
            this.question.draw(canvas);
            canvas.restore();
            top = this.question.getHeight();
        }
        // Centres the card when the question is wider than it.
        float left = (getIntrinsicWidth() - this.cardWidth) / 2.0f;
        RectF card = new RectF(left, top, left + this.cardWidth, top + this.cardHeight);
        // The radius is a quarter of the height, so a 128px card gets 32px corners.
        float radius = this.cardHeight / 4.0f;
        canvas.drawRoundRect(card, radius, radius, this.cardPaint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs are centred on the card; both answers share the first paint's metrics.
        float baseline = card.centerY() - (this.firstPaint.descent() + this.firstPaint.ascent()) / 2;
        // Answers are centred at one quarter and three quarters of the card's width, because both
        // paints align text to the centre.
        canvas.drawText(this.firstOption.text.toString(), card.left + this.cardWidth / 4.0f, baseline, this.firstPaint);
        canvas.drawText(this.secondOption.text.toString(), card.left + 3 * this.cardWidth / 4.0f, baseline, this.secondPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.cardPaint.setAlpha(alpha);
        this.firstPaint.setAlpha(alpha);
        this.secondPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.cardPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Rounded corners and any room beside a narrower card are left undrawn, so the result is
        // never fully opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
