/*
 * An ImageView whose image fades with setCustomAlpha, while a black overlay and top and bottom
 * shadow strips are drawn over it at matching strength. onSizeChanged places each strip,
 * shadowHeight tall, along an edge, and onDraw paints overlay and shadows only once setCustomAlpha
 * has produced a non-zero color.
 */
package com.bririnix.explore.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.common.util.DisplayUtil;

public class ImmersiveViewerBlurOverlay extends ImageView {
    private final int shadowHeight;
    private final Drawable topShadow = getResources().getDrawable(R.drawable.top_shadow);
    private final Drawable bottomShadow = getResources().getDrawable(com.gb.atnfas.R.drawable.bottom_shadow);
    private int overlayColor;

    public ImmersiveViewerBlurOverlay(Context context) {
        this(context, null);
    }

    public ImmersiveViewerBlurOverlay(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ImmersiveViewerBlurOverlay(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.shadowHeight = (int) DisplayUtil.dipToPx(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With overlayColor 0, as before any setCustomAlpha call or after alpha 0, the overlay and
        // both shadows are skipped.
        if (this.overlayColor != 0) {
            canvas.drawColor(this.overlayColor);
            this.topShadow.draw(canvas);
            this.bottomShadow.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 44, 830376524);
        super.onSizeChanged(w, h, oldw, oldh);
        this.topShadow.setBounds(0, 0, w, this.shadowHeight);
        // The bottom strip spans the last shadowHeight pixels: with h 1000 and a strip of 30, it
        // covers 970 to 1000.
        this.bottomShadow.setBounds(0, h - this.shadowHeight, w, h);
        Logger.a(com.facebook.profilo.provider.a.a.b, 45, -650861473, traceId);
    }

    public void setCustomAlpha(float alpha) {
        int alphaValue = (int) (255.0f * alpha);
        setImageAlpha(alphaValue);
        // Black overlay at three quarters of the image alpha.
        this.overlayColor = ((int) (alphaValue * 0.75f)) * 16777216;
        // mutate gives each shadow its own state, so changing its alpha leaves other drawables
        // from the same resource unchanged.
        this.topShadow.mutate().setAlpha(alphaValue);
        this.bottomShadow.mutate().setAlpha(alphaValue);
        invalidate();
    }
}
