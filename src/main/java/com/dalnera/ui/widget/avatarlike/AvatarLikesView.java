package com.dalnera.ui.widget.avatarlike;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The hearts that float up the side of a live video: each like sends a heart up from the bottom,
 * swaying and fading as it rises. Likes of known viewers ({@link AvatarLike}) and the viewer's own
 * likes are drawn in the highlight colour; a burst sends many at once.
 */
public class AvatarLikesView extends View {
    private static final long RISE_MS = 2500;
    private static final int BURST_SIZE = 20;
    private static final int MAX_HEARTS = 60;

    private static final class Heart {
        final long start;
        final float sway;
        final boolean highlighted;

        Heart(long start, float sway, boolean highlighted) {
            this.start = start;
            this.sway = sway;
            this.highlighted = highlighted;
        }
    }

    private final List<Heart> hearts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heartPath = new Path();
    private final Random random = new Random();
    private final ValueAnimator ticker = ValueAnimator.ofFloat(0f, 1f);
    private int heartColor = 0xFFED4956;
    private int highlightColor = 0xFFFFFFFF;

    public AvatarLikesView(Context context) {
        this(context, null);
    }

    public AvatarLikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ticker.setDuration(1000);
        this.ticker.setRepeatCount(ValueAnimator.INFINITE);
        this.ticker.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
    }

    /** The heart colour as a colour string (e.g. "#FF3040"). */
    public void setHeartColor(String color) {
        setHeartColor(android.graphics.Color.parseColor(color));
    }

    /** The highlighted heart colour as a colour string. */
    public void setHeartHighlightColor(String color) {
        setHeartHighlightColor(android.graphics.Color.parseColor(color));
    }

    public void setHeartColor(int color) {
        this.heartColor = color;
    }

    public void setHeartHighlightColor(int color) {
        this.highlightColor = color;
    }

    /**
     * Sends up {@code count} hearts, those of the given viewers (one per like) highlighted;
     * {@code own} highlights them all (the viewer's own likes).
     */
    public void addLikes(int count, List<AvatarLike> avatars, boolean own) {
        int highlighted = 0;
        if (avatars != null) {
            for (AvatarLike avatar : avatars) {
                highlighted += Math.max(1, avatar.likeCount);
            }
        }
        int total = Math.max(count, highlighted);
        for (int i = 0; i < total; i++) {
            add(own || i < highlighted, i * 60L);
        }
        start();
    }

    /** Sends a burst of hearts at once; highlighted when they are the viewer's own. */
    /** The same as showBurst. */
    public void playBurst(boolean own) {
        showBurst(own);
    }

    public void showBurst(boolean own) {
        for (int i = 0; i < BURST_SIZE; i++) {
            add(own, i * 20L);
        }
        start();
    }

    public void clear() {
        this.hearts.clear();
        this.ticker.cancel();
        invalidate();
    }

    private void add(boolean highlighted, long delay) {
        if (this.hearts.size() >= MAX_HEARTS) {
            this.hearts.remove(0);
        }
        this.hearts.add(new Heart(SystemClock.uptimeMillis() + delay, this.random.nextFloat() * 2f - 1f, highlighted));
    }

    private void start() {
        if (!this.ticker.isStarted()) {
            this.ticker.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.ticker.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        float size = Math.min(getWidth() / 2f, 24 * getResources().getDisplayMetrics().density);
        for (Iterator<Heart> it = this.hearts.iterator(); it.hasNext(); ) {
            Heart heart = it.next();
            float t = (now - heart.start) / (float) RISE_MS;
            if (t >= 1f) {
                it.remove();
                continue;
            }
            if (t < 0f) {
                continue;
            }
            float cx = getWidth() / 2f + heart.sway * (getWidth() / 2f - size / 2) * (float) Math.sin(t * Math.PI * 2);
            float cy = getHeight() - size - t * (getHeight() - size);
            this.paint.setColor(heart.highlighted ? this.highlightColor : this.heartColor);
            this.paint.setAlpha(Math.round(255 * (1f - t)));
            drawHeart(canvas, cx, cy, size * (0.6f + 0.4f * Math.min(1f, t * 5)));
        }
        if (this.hearts.isEmpty()) {
            this.ticker.cancel();
        }
    }

    private void drawHeart(Canvas canvas, float cx, float cy, float size) {
        float h = size / 2;
        this.heartPath.reset();
        this.heartPath.moveTo(cx, cy + h);
        this.heartPath.cubicTo(cx - size, cy, cx - h, cy - h, cx, cy - h / 3);
        this.heartPath.cubicTo(cx + h, cy - h, cx + size, cy, cx, cy + h);
        this.heartPath.close();
        canvas.drawPath(this.heartPath, this.paint);
    }
}
