/*
 * Draws a white, anti-aliased circle outline over the camera preview at the point given to
 * startFocus. The circle's size comes from the public radius field, which this class never changes
 * itself. The animator built in the constructor is given a FocusGestureListener that holds this
 * view. onDraw paints the circle only while focusVisible is true.
 */
package com.bririnix.camera.capture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.facebook.l.e;
import com.facebook.l.h;

public class IgCameraFocusView extends View {
    private PointF center;
    public float radius;
    public float maxRadius;
    private Paint paint;
    e animator;
    private h animationListener;
    boolean focusVisible;
    public IgCameraFocusView(Context context) {
        this(context,null);
    }
    public IgCameraFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public IgCameraFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        
        center = new PointF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        // Sizes convert from dp to pixels with the screen density: at density 3.0 the stroke is 6
        // px and maxRadius is 90 px.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        maxRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getResources().getDisplayMetrics());
        
        animationListener = new FocusGestureListener(this);
        animator = com.facebook.l.v.c().a().a(com.facebook.l.f.b(0.5, 0.5)).a(animationListener);
    }
    
    boolean started = false;
    public final void startFocus(float x, float y) {
        // Only a call made while started is false takes effect; later calls are ignored until
        // started is cleared elsewhere.
        if (!started) {
            started = true;
            focusVisible = true;
            center.set(x, y);
            animator.b(1.0);
            invalidate();
        }
    }
    
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusVisible)
            canvas.drawCircle(center.x, center.y, radius, paint);
    }
}
