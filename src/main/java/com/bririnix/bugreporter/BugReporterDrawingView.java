/*
 * Lets the user draw freehand strokes over a bitmap that is fitted and centered inside the view's
 * padding. rebuildCanvas runs on every size change; it recomputes bounds and allocates an
 * offscreen drawnBitmap that holds a scaled copy of sourceBitmap. Touch events then paint onto
 * that bitmap through a canvas whose matrix subtracts the origin of bounds, so view coordinates
 * land in the right place. strokePath separately records every stroke in view coordinates, and
 * onDraw copies drawnBitmap into bounds.
 */
package com.bririnix.bugreporter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.android.R;
import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.common.util.DisplayUtil;

class BugReporterDrawingView extends View {
    /**
     * The area of the view, in view pixels, that drawnBitmap fills when drawn; set by
     * rebuildCanvas.
     */
    Rect bounds;
    /**
     * Offscreen image holding the scaled source plus every stroke painted since the last rebuild;
     * it matches the size of bounds and is recycled by clearDrawing.
     */
    Bitmap drawnBitmap;
    private Canvas drawingCanvas;
    /**
     * End point of the last smoothed segment; the next MOVE segment and the final UP line start
     * here.
     */
    private float lastX;
    private float lastY;
    /**
     * The last actual touch sample, used as the quadratic control point for the next segment.
     */
    private float lastRawX;
    private float lastRawY;
    Paint strokePaint;
    Bitmap sourceBitmap;
    /**
     * Every stroke in view coordinates, kept alongside the pixels; it is reset whenever the bitmap
     * is rebuilt.
     */
    final Path strokePath = new Path();
    /**
     * Scratch path reused for the segments of a single MOVE event.
     */
    private final Path segmentPath = new Path();
    private float strokeWidth;
    private int strokeColor;
    private Paint bitmapPaint;

    public BugReporterDrawingView(Context context) {
        this(context, null);
    }

    public BugReporterDrawingView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BugReporterDrawingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.BugReporterDrawingView);
        // Attribute index 1 gives the stroke width, defaulting to 12 dp; index 0 gives the stroke
        // colour, defaulting to opaque black.
        this.strokeWidth = obtainStyledAttributes.getDimension(1, DisplayUtil.dpToPx(getContext(), 12));
        this.strokeColor = obtainStyledAttributes.getColor(0, -16777216);
        obtainStyledAttributes.recycle();
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setColor(this.strokeColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        // Round caps and joins make the single point drawn on touch-down appear as a round dot and
        // smooth the corners between segments.
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setDither(true);
        this.bitmapPaint.setFilterBitmap(true);
    }

    /**
     * Recomputes bounds and creates a fresh drawing bitmap, so all strokes drawn so far are
     * discarded.
     */
    final void rebuildCanvas() {
        int left;
        int right;
        int top;
        int bottom;
        // The locals named padding* first hold the padded content size, then the margin on each
        // side, and finally the size of bounds.
        int paddingLeft = (getWidth() - getPaddingLeft()) - getPaddingRight();
        int paddingTop = (getHeight() - getPaddingTop()) - getPaddingBottom();
        // With no source bitmap, or no room to fit one, bounds is simply the padded content area.
        if (this.sourceBitmap == null || paddingLeft <= 0 || paddingTop <= 0) {
            left = getPaddingLeft();
            right = getWidth() - getPaddingRight();
            top = getPaddingTop();
            bottom = getHeight() - getPaddingBottom();
        } else {
            // Fit the source bitmap into the padded area and center it.
            int width = this.sourceBitmap.getWidth();
            int height = this.sourceBitmap.getHeight();
            // Example: a 1000x800 view with no padding and a 500x500 source gives min(2.0, 1.6) =
            // 1.6, a scaled size of 800x800, a horizontal margin of (1000-800)/2 = 100, and bounds
            // of (100, 0, 900, 800).
            float min = Math.min((float) paddingLeft / width, (float) paddingTop / height);
            int scaledWidth = (int) Math.ceil(width * min);
            int scaledHeight = (int) Math.ceil(height * min);
            paddingLeft = (paddingLeft - scaledWidth) / 2;
            paddingTop = (paddingTop - scaledHeight) / 2;
            left = paddingLeft + getPaddingLeft();
            right = (getWidth() - getPaddingRight()) - paddingLeft;
            top = paddingTop + getPaddingTop();
            bottom = (getHeight() - getPaddingBottom()) - paddingTop;
        }
        this.bounds = new Rect(left, top, right, bottom);
        paddingLeft = this.bounds.width();
        paddingTop = this.bounds.height();
        // An empty area leaves drawnBitmap null, so onDraw paints nothing and onTouchEvent refuses
        // touches.
        if (paddingLeft <= 0 || paddingTop <= 0) {
            clearDrawing();
            return;
        }
        // The previous bitmap is released before the new one is allocated.
        clearDrawing();
        this.drawnBitmap = Bitmap.createBitmap(paddingLeft, paddingTop, Bitmap.Config.ARGB_8888);
        this.drawingCanvas = new Canvas(this.drawnBitmap);
        this.drawingCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (this.sourceBitmap != null) {
            // The source is stretched to fill the whole bitmap; because bounds already keeps the
            // source's aspect ratio, this only scales it.
            this.drawingCanvas.drawBitmap(this.sourceBitmap, null, new Rect(0, 0, paddingLeft, paddingTop), this.bitmapPaint);
        }
        Matrix matrix = new Matrix();
        // Translating by the negative of the bounds origin lets the touch handlers draw onto the
        // bitmap using view coordinates directly.
        matrix.postTranslate(-this.bounds.left, -this.bounds.top);
        this.drawingCanvas.setMatrix(matrix);
    }

    // Adds a quadratic segment ending at the midpoint between the last raw point and (x, y).
    private void smoothLineTo(float x, float y) {
        // Example: with the last raw point at (0,0) and a new sample at (10,4), the segment curves
        // toward (0,0) and ends at (5,2).
        float midX = (this.lastRawX + x) / 2.0f;
        float midY = (this.lastRawY + y) / 2.0f;
        // The previous raw point only acts as the control; lastX and lastY move to the midpoint,
        // so the next segment starts where this one ended.
        this.segmentPath.quadTo(this.lastRawX, this.lastRawY, midX, midY);
        this.lastX = midX;
        this.lastY = midY;
        this.lastRawX = x;
        this.lastRawY = y;
    }

    /**
     * Drops the bitmap and its canvas together so that no later draw goes through a canvas backed
     * by a recycled bitmap; it also empties strokePath.
     */
    private void clearDrawing() {
        if (this.drawnBitmap != null) {
            this.drawnBitmap.recycle();
            this.drawnBitmap = null;
            this.drawingCanvas = null;
        }
        this.strokePath.reset();
    }

    @Override
    protected void finalize() throws Throwable {
        clearDrawing();
        super.finalize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bounds.width() > 0 && this.bounds.height() > 0 && this.drawnBitmap != null) {
            canvas.drawBitmap(this.drawnBitmap, null, this.bounds, this.bitmapPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int traceCookie = Logger.a(a.b, 44, 115765338);
        rebuildCanvas();
        Logger.a(a.b, 45, 816755891, traceCookie);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = true;
        int traceCookie = Logger.a(a.b, 1, -765808055);
        // Touches are refused while there is no drawable area, which also keeps drawingCanvas from
        // being used while it is null.
        if (this.bounds.width() <= 0 || this.bounds.height() <= 0) {
            handled = false;
        } else {
            int i;
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                    this.lastRawX = this.lastX;
                    this.lastRawY = this.lastY;
                    // A 0.1-pixel rectangle records the tap in strokePath, matching the dot
                    // painted on the bitmap.
                    this.strokePath.addRect(this.lastX, this.lastY, this.lastX + 0.1f, this.lastY + 0.1f, Path.Direction.CW);
                    this.drawingCanvas.drawPoint(this.lastX, this.lastY, this.strokePaint);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    // Finishes the stroke with a straight line from the last smoothed end point to
                    // the lift point, which covers the gap that midpoint smoothing leaves behind.
                    this.strokePath.moveTo(this.lastX, this.lastY);
                    this.strokePath.lineTo(motionEvent.getX(), motionEvent.getY());
                    this.drawingCanvas.drawLine(this.lastX, this.lastY, motionEvent.getX(), motionEvent.getY(), this.strokePaint);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each MOVE event's segments start from the previous smoothed end point;
                    // historical samples batched into the event are replayed in order before the
                    // current one, so fast movements keep their shape.
                    this.segmentPath.reset();
                    this.segmentPath.moveTo(this.lastX, this.lastY);
                    int historySize = motionEvent.getHistorySize();
                    for (i = 0; i < historySize; i++) {
                        smoothLineTo(motionEvent.getHistoricalX(i), motionEvent.getHistoricalY(i));
                    }
                    smoothLineTo(motionEvent.getX(), motionEvent.getY());
                    this.strokePath.addPath(this.segmentPath);
                    // Only this event's segments are painted, because earlier ones are already on
                    // the bitmap.
                    this.drawingCanvas.drawPath(this.segmentPath, this.strokePaint);
                    invalidate();
                    break;
                default:
                    // Other actions, such as cancel or extra pointers, are not consumed.
                    Logger.a(a.b, 2, -1347218969, traceCookie);
                    return false;
            }
        }
        if (handled) {
            Logger.a(a.b, 2, 2082926856, traceCookie);
        } else {
            Logger.a(a.b, 2, -454054701, traceCookie);
        }
        return handled;
    }
}
