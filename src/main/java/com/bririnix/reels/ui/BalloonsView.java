/*
 * Draws a burst of sixteen balloon bitmaps that float up the view and fade out. initPaint reads
 * the sizing dimensions and builds the particles, and loadImage fetches the bitmap through
 * BalloonsImageListener. Once animating is on and startTime is set, each onDraw places every
 * in-flight particle from the time elapsed and schedules the next frame until none remain.
 * stopAnimation then resets the particles and calls back the fragment.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.l.k;
import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.image.cache.BitmapLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BalloonsView extends View {

    /**
     * onDraw draws nothing while this is false; stopAnimation clears it when the last balloon
     * finishes.
     */
    public boolean animating;

    private int oscillationWidth;

    private Paint paint;

    public ReelViewerFragment animationListener;

    /**
     * Base for SystemClock.elapsedRealtime; a particle is drawn only while the time since this
     * lies strictly between zero and its baseY.
     */
    long startTime;

    public Bitmap bitmap;

    private List<BalloonParticle> balloons;

    private int yStartRange;

    private float columnWidth;

    private RectF bounds;

    private com.bririnix.reels.ui.BalloonsImageListener imageListener;

    public BalloonsView(Context context) {
        super(context);
        this.bounds = new RectF();
        initPaint();
    }

    public BalloonsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bounds = new RectF();
        initPaint();
    }

    public BalloonsView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.bounds = new RectF();
        initPaint();
    }


    /**
     * Resumes the fragment's progress only when a listener was set, then rebuilds the particles
     * and clears animating so the following onDraw draws nothing.
     */
    public final void stopAnimation() {
        if (this.animationListener != null) {
            ReelViewerFragment.resumeProgress(this.animationListener);
        }
        initBalloons();
        this.animating = false;
    }


    public final void loadImage(String endpoint) {
        ImageRequest request = BitmapLoader.instance.createRequest(endpoint);
        com.bririnix.reels.ui.BalloonsImageListener balloonLoader = new com.bririnix.reels.ui.BalloonsImageListener(this);
        // The request holds the listener only through a weak reference, so the view keeps a
        // strong reference to it in a field.
        this.imageListener = balloonLoader;
        request.listener = new WeakReference<>(balloonLoader);
        request.start();
    }

    /**
     * The dimensions are read before initBalloons because every particle is built with
     * oscillationWidth.
     */
    private void initPaint() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.oscillationWidth = getContext().getResources().getDimensionPixelSize(R.dimen.balloon_oscillation_width);
        this.yStartRange = getContext().getResources().getDimensionPixelSize(R.dimen.balloon_y_start_range);
        initBalloons();
    }

    /**
     * A fresh list is made on each call, so after stopAnimation the next run starts with new
     * particles rather than used ones.
     */
    private void initBalloons() {
        this.balloons = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            this.balloons.add(new BalloonParticle(this.oscillationWidth));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.animating) {
            boolean stillAnimating = false;
            int height = canvas.getHeight();
            // getWidth() / 8 is integer division before the cast: a width of 1085 gives columns
            // 135 pixels wide. Particles use column index % 8, so the sixteen particles fill the
            // eight columns twice.
            this.columnWidth = (float) (getWidth() / 8);
            for (int index = 0; index < this.balloons.size(); index++) {
                BalloonParticle balloon = this.balloons.get(index);

                long current = SystemClock.elapsedRealtime() - this.startTime;

                // Any particle in flight reads the bitmap's size, so bitmap must be loaded before
                // animating is set.
                if (current > 0 && current < balloon.baseY) {
                    stillAnimating = true;
                    // progress is the share of the particle's baseY that has elapsed; the 0.9
                    // thresholds below rely on it running up towards 1.
                    float progress = current / balloon.baseY;
                    // The particle starts half a bitmap above the bottom, shifted by wobbleSpeed
                    // times yStartRange, and rises 60% of the height over its flight. With height
                    // 2000 and a 100-pixel bitmap, progress 0.5 puts it 600 pixels above its 1950
                    // start, plus the shift.
                    float offsetY = height - this.bitmap.getHeight() / 2 - height * progress * 0.6f + (float) (balloon.wobbleSpeed * this.yStartRange);

                    float centerX = balloon.offsetX;

                    float column = this.columnWidth * (index % 8);

                    float jitter = (float) (balloon.wobblePhase * this.columnWidth);

                    // The sine over progress × direction × 6π, raised by 1 and halved, stays
                    // within 0..1. It is handed to k.a with bounds −offsetY and offsetY, and the
                    // result is added to the horizontal position.
                    float flooring = (float) ((Math.sin(progress * (balloon.direction * 6.0f * Math.PI)) + 1.0d) / 2.0d);

                    float result = ((float) k.a((double) flooring, 0.0d, 1.0d, (double) (-balloon.offsetY), (double) balloon.offsetY));

                    float offsetX = jitter + column + centerX + result;

                    // Balloons grow by up to half their size during the last tenth of the flight
                    float size = ((float) (this.bitmap.getWidth() / 2)) * (progress > 0.9f ? (float) (k.a((double) progress, 0.8999999761581421d, 1.0d, 1.0d, 1.5d) * ((double) balloon.scale)) : balloon.scale);

                    Bitmap bitmap = this.bitmap;

                    // Opacity stays 255 until progress passes 0.9; after that it comes from k.a
                    // over 0.9..1 with the values 255 and 0.
                    int alpha = progress > 0.9f ? (int) k.a((double) progress, 0.8999999761581421d, 1.0d, 255.0d, 0.0d) : 255;

                    // bounds is one RectF reused for every balloon and frame, so onDraw allocates
                    // no rectangles. It forms a square of side 2 × size centred on the computed
                    // point.
                    this.bounds.left = offsetX - size;
                    this.bounds.right = offsetX + size;
                    this.bounds.top = offsetY - size;
                    this.bounds.bottom = offsetY + size;
                    // Alpha is set before every draw because all particles share one paint.
                    this.paint.setAlpha(alpha);

                    canvas.drawBitmap(bitmap, null, this.bounds, this.paint);
                }
            }
            // While any particle is in flight another frame is requested; otherwise stopAnimation
            // runs, resetting the particles and clearing animating.
            if (stillAnimating) {
                postInvalidateOnAnimation();
            } else {
                stopAnimation();
            }
        }
    }

    public void setAnimationListener(ReelViewerFragment reelViewerFragment) {
        this.animationListener = reelViewerFragment;
    }
}
