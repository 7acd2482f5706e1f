/*
 * Draws a rounded outline over its children, after they are drawn, made of four straight edges and
 * four quarter-circle corners. Each edge takes the dashed or solid paint from its own flag, and a
 * corner is dashed when either edge meeting there is dashed. The setters only change the flags,
 * colour or radius and then redraw.
 */
package com.dalnera.ui.widget.dashededgeframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame with a rounded outline whose chosen edges (left, top, right, bottom) are drawn dashed
 * and the others solid: a message that quotes a story shows the dashed side toward its sender.
 */
public class DashedEdgeFrameLayout extends FrameLayout {
    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private boolean dashedLeft;
    private boolean dashedTop;
    private boolean dashedRight;
    private boolean dashedBottom;
    private float cornerRadius;

    public DashedEdgeFrameLayout(Context context) {
        this(context, null);
    }

    public DashedEdgeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[] {this.solidPaint, this.dashedPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            // Both paints share a one-dp stroke and grey colour; the dashed one differs only by
            // its path effect.
            paint.setStrokeWidth(density);
            paint.setColor(0xFFC7C7C7);
        }
        // Dashes are 4 dp with 3 dp gaps, so at density 2 that is 8 px on and 6 px off.
        this.dashedPaint.setPathEffect(new DashPathEffect(new float[] {4 * density, 3 * density}, 0));
        this.cornerRadius = 8 * density;
    }

    public void setDashedEdges(boolean left, boolean top, boolean right, boolean bottom) {
        this.dashedLeft = left;
        this.dashedTop = top;
        this.dashedRight = right;
        this.dashedBottom = bottom;
        invalidate();
    }

    public void setDashedEdgeColor(int color) {
        this.solidPaint.setColor(color);
        this.dashedPaint.setColor(color);
        invalidate();
    }

    /**
     * Takes pixels, unlike the default radius, which is 8 dp.
     */
    public void setCornerRadius(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Inset by half the stroke so the line lies wholly inside the view: a 2 px stroke is drawn
        // 1 px in from each side.
        float inset = this.solidPaint.getStrokeWidth() / 2;
        this.rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The radius is capped at half the shorter side: a 40 by 12 px view with a 2 px stroke
        // gives a 38 by 10 rect, so a 16 px radius drops to 5.
        float r = Math.min(this.cornerRadius, Math.min(this.rect.width(), this.rect.height()) / 2);
        RectF b = this.rect;
        // Each edge runs between the ends of its corner arcs; the arcs go with the solid paint.
        edge(canvas, this.dashedTop, b.left + r, b.top, b.right - r, b.top);
        edge(canvas, this.dashedRight, b.right, b.top + r, b.right, b.bottom - r);
        edge(canvas, this.dashedBottom, b.left + r, b.bottom, b.right - r, b.bottom);
        edge(canvas, this.dashedLeft, b.left, b.top + r, b.left, b.bottom - r);
        float d = 2 * r;
        // Angles run clockwise from the right, so 180 is the top-left quarter, 270 top-right, 0
        // bottom-right and 90 bottom-left.
        arc(canvas, this.dashedLeft || this.dashedTop, b.left, b.top, 180);
        arc(canvas, this.dashedTop || this.dashedRight, b.right - d, b.top, 270);
        arc(canvas, this.dashedRight || this.dashedBottom, b.right - d, b.bottom - d, 0);
        arc(canvas, this.dashedBottom || this.dashedLeft, b.left, b.bottom - d, 90);
    }

    private void edge(Canvas canvas, boolean dashed, float x0, float y0, float x1, float y1) {
        // The shared path is reset so the previous edge is not drawn again.
        this.path.reset();
        this.path.moveTo(x0, y0);
        this.path.lineTo(x1, y1);
        canvas.drawPath(this.path, dashed ? this.dashedPaint : this.solidPaint);
    }

    private void arc(Canvas canvas, boolean dashed, float left, float top, float startAngle) {
        // Works out the same diameter from rect, so it relies on dispatchDraw having set rect just
        // before.
        float d = 2 * Math.min(this.cornerRadius, Math.min(this.rect.width(), this.rect.height()) / 2);
        RectF oval = new RectF(left, top, left + d, top + d);
        canvas.drawArc(oval, startAngle, 90, false, dashed ? this.dashedPaint : this.solidPaint);
    }
}
