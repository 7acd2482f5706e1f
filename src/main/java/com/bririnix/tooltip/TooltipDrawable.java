/*
 * Draws a tooltip background: a rounded rectangle in the tooltip colour, an optional shadow behind
 * it, and a nub on the top or bottom edge. updateBounds runs on each bounds change and lays out
 * the body, nub and shadow from arrowAbove and anchorX, so callers set those fields before
 * changing the bounds. draw then paints the shadow, the body and the chosen nub, in that order.
 */
package com.bririnix.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bririnix.android.R;
import com.dalnera.common.ui.colorfilter.ColorFilters;

final class TooltipDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private final int padding;
    private final int shadowPadding;
    private final int cornerRadius;
    private final int color;
    private final boolean showShadow;
    private final Drawable topNub;
    private final Drawable bottomNub;
    private final Drawable shadowDrawable;
    /**
     * Chooses which nub is drawn and which edge of the body leaves room for it.
     */
    boolean arrowAbove = true;
    /**
     * The x position the nub is centred on, in the same coordinates as the bounds and not offset
     * by bounds.left.
     */
    int anchorX;

    TooltipDrawable(Context context, int color, boolean showShadow) {
        // mutate gives these drawables their own state, so the alpha and colour filter set here
        // leave other users of the same resources unchanged.
        this.topNub = ContextCompat.getDrawable(context, R.drawable.tooltip_nub_top).mutate();
        this.bottomNub = ContextCompat.getDrawable(context, R.drawable.tooltip_nub_bottom).mutate();
        this.shadowDrawable = ContextCompat.getDrawable(context, R.drawable.tooltip_shadow).mutate();
        this.padding = context.getResources().getDimensionPixelSize(R.dimen.tooltip_padding);
        this.shadowPadding = context.getResources().getDimensionPixelSize(R.dimen.tooltip_shadow_padding);
        this.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.tooltip_corner_radius);
        this.color = color;
        this.showShadow = showShadow;
        // Tints only the two nubs; draw paints the body with the colour directly.
        this.setColorFilter(ColorFilters.createColorFilter(this.color));
    }

    final void updateBounds(Rect bounds) {
        // The nub is drawn on the side of the body that faces the anchor
        if (this.arrowAbove) {
            this.bounds.set(
                    bounds.left + this.padding,
                    bounds.top + this.topNub.getIntrinsicHeight() - 1,
                    bounds.right - this.padding,
                    bounds.bottom - this.padding
            );
            // Centres the nub on anchorX but keeps its left edge at 0 or more. For example, a 20px
            // nub with anchorX 4 spans 0 to 20 instead of -6 to 14.
            int topNubLeft = Math.max(this.anchorX - this.topNub.getIntrinsicWidth() / 2, 0);
            this.topNub.setBounds(
                    topNubLeft, bounds.top,
                    topNubLeft + this.topNub.getIntrinsicWidth(),
                    bounds.top + this.topNub.getIntrinsicHeight()
            );
        } else {
            this.bounds.set(
                    bounds.left + this.padding,
                    bounds.top + this.padding,
                    bounds.right - this.padding,
                    bounds.bottom - this.bottomNub.getIntrinsicHeight() + 1
            );
            int bottomNubLeft = Math.max(this.anchorX - this.bottomNub.getIntrinsicWidth() / 2, 0);
            this.bottomNub.setBounds(
                    bottomNubLeft,
                    bounds.bottom - this.bottomNub.getIntrinsicHeight(),
                    bottomNubLeft + this.bottomNub.getIntrinsicWidth(),
                    bounds.bottom
            );
        }
        // The shadow reaches shadowPadding past the body on every side, and it is positioned even
        // when showShadow is false.
        this.shadowDrawable.setBounds(
                Math.round(this.bounds.left - this.shadowPadding),
                Math.round(this.bounds.top - this.shadowPadding),
                Math.round(this.bounds.right + this.shadowPadding),
                Math.round(this.bounds.bottom + this.shadowPadding)
        );
        this.invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.showShadow) {
            this.shadowDrawable.draw(canvas);
        }
        // The body always uses the stored colour, because alpha and colour-filter changes reach
        // only the nubs.
        this.paint.setColor(this.color);
        canvas.drawRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, this.paint);
        if (this.arrowAbove) {
            this.topNub.draw(canvas);
        } else {
            this.bottomNub.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.topNub.setAlpha(alpha);
        this.bottomNub.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.topNub.setColorFilter(colorFilter);
        this.bottomNub.setColorFilter(colorFilter);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        this.updateBounds(bounds);
    }
}
