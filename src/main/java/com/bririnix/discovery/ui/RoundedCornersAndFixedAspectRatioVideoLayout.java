/*
 * Gives a fixed-ratio video layout rounded corners by painting the corner areas in a solid colour
 * after the children draw. Each measure pass rebuilds an even-odd path from a clockwise rectangle
 * and a counter-clockwise rounded rectangle over the padded bounds. As a result only the four
 * corner slivers are filled. Every constructor creates the paint, path and bounds before calling
 * initDrawing, which uses them.
 */
package com.bririnix.discovery.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bririnix.android.R;

public class RoundedCornersAndFixedAspectRatioVideoLayout extends FixedAspectRatioVideoLayout {
    private final Paint paint;
    private final Path clipPath;
    private final RectF bounds;
    private float cornerRadius;

    public RoundedCornersAndFixedAspectRatioVideoLayout(Context context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.bounds = new RectF();
        this.initDrawing();
    }

    public RoundedCornersAndFixedAspectRatioVideoLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.bounds = new RectF();
        this.initDrawing();
    }

    public RoundedCornersAndFixedAspectRatioVideoLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.bounds = new RectF();
        this.initDrawing();
    }

    private void initDrawing() {
        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.paint.setColor(this.getResources().getColor(R.color.white));
        // Even-odd fill leaves the area covered by both shapes unfilled, so only the gap between
        // the rectangle and the rounded rectangle inside it is painted.
        this.clipPath.setFillType(Path.FillType.EVEN_ODD);
        // The radius is read from a dimension resource as whole pixels and used for both x and y.
        this.cornerRadius = this.getResources().getDimensionPixelSize(R.dimen.channel_overlay_rounded_corner_radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Paints over the area outside the rounded rectangle so the corners appear rounded.
        canvas.drawPath(this.clipPath, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured size minus padding, so the corner path follows the padded content area, not the
        // full view.
        this.bounds.set(this.getPaddingLeft(), this.getPaddingTop(), this.getMeasuredWidth() - this.getPaddingRight(), this.getMeasuredHeight() - this.getPaddingBottom());
        // Reset drops the previous pass's shapes; without it the path would gain two more shapes
        // on every measure.
        this.clipPath.reset();
        this.clipPath.addRect(this.bounds, Path.Direction.CW);
        this.clipPath.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CCW);
    }
}
