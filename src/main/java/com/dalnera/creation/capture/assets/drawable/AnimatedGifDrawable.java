/*
 * Plays a GIF decoded once with the platform Movie class, looping on the time since the drawable
 * was built. Each draw picks the frame at elapsed time modulo the duration, scales the movie to
 * the bounds and, when the duration is above zero, invalidates itself so drawing keeps going. A
 * file that does not decode leaves the movie null, and a null or zero-size movie draws nothing.
 */
package com.dalnera.creation.capture.assets.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;

import com.dalnera.creation.capture.decor.drawable.DecorDrawable;

/**
 * An animated GIF sticker read from its cache file. It plays in a loop from the moment it is
 * made, scaled to its bounds.
 */
public class AnimatedGifDrawable extends DecorDrawable {
    private final String cacheFilePath;
    private final Movie movie;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Taken at construction, so the loop starts then and not at the first draw.
     */
    private final long startTime = SystemClock.uptimeMillis();

    public AnimatedGifDrawable(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
        this.movie = Movie.decodeFile(cacheFilePath);
    }

    @Override
    public int getDuration() {
        // Zero when nothing decoded; draw then shows the frame at time 0 and asks for no redraw.
        return this.movie != null ? this.movie.duration() : 0;
    }

    @Override
    public String getCacheFilePath() {
        return this.cacheFilePath;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.movie == null || this.movie.width() <= 0 || this.movie.height() <= 0) {
            return;
        }
        int duration = getDuration();
        // Example: a duration of 1000 and 2350 ms since construction give time 350; the zero check
        // keeps the modulo from dividing by zero.
        this.movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - this.startTime) % duration) : 0);
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Maps the movie's pixel size onto the bounds without keeping the aspect ratio, e.g. a
        // 100x50 movie in 200x200 bounds scales by 2 and 4.
        canvas.scale((float) bounds.width() / this.movie.width(), (float) bounds.height() / this.movie.height());
        this.movie.draw(canvas, 0, 0, this.paint);
        canvas.restoreToCount(save);
        if (duration > 0) {
            // Draws the next frame on the next pass.
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells callers the drawable has no intrinsic size.
        return this.movie != null ? this.movie.width() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.movie != null ? this.movie.height() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        // The paint is what movie.draw uses, so alpha takes effect on the next frame drawn.
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
