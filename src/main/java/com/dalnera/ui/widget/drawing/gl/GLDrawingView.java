package com.dalnera.ui.widget.drawing.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalnera.ui.widget.drawing.model.Drawing;

/**
 * The brush layer over captured media: a finger draws strokes of brushColour and brushWidth into
 * drawingModel. Changes of the model from outside (reset, restore) go through eventQueue, which
 * runs them in order on the view's thread and redraws. This stand-in draws with the canvas rather
 * than OpenGL.
 */
public class GLDrawingView extends View {
    /** Runs the events given to it one after another on the view's thread. */
    public final class EventQueue {
        public void enqueue(Runnable event) {
            post(event);
        }
    }

    public final Drawing drawingModel = new Drawing();
    public final EventQueue eventQueue = new EventQueue();
    public int brushColour = 0xFFFFFFFF;
    public float brushWidth = 12.0f;
    private Drawing.Stroke current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GLDrawingView(Context context) {
        super(context);
    }

    public GLDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled layer keeps what is drawn but lets touches through to the views below.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.current = new Drawing.Stroke(this.brushColour, this.brushWidth);
                this.drawingModel.strokes.add(this.current);
                // fall through: the first point
            case MotionEvent.ACTION_MOVE:
                if (this.current != null) {
                    this.current.points.add(event.getX());
                    this.current.points.add(event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.current = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        for (Drawing.Stroke stroke : this.drawingModel.strokes) {
            if (stroke.points.size() < 2) {
                continue;
            }
            Path path = new Path();
            path.moveTo(stroke.points.get(0), stroke.points.get(1));
            for (int i = 2; i + 1 < stroke.points.size(); i += 2) {
                path.lineTo(stroke.points.get(i), stroke.points.get(i + 1));
            }
            if (stroke.points.size() == 2) {
                path.lineTo(stroke.points.get(0) + 0.1f, stroke.points.get(1));
            }
            this.paint.setColor(stroke.colour);
            this.paint.setStrokeWidth(stroke.width);
            canvas.drawPath(path, this.paint);
        }
    }

    /** What is drawn, as a bitmap of the view's size; null before the view has a size. */
    public Bitmap getDrawingBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
