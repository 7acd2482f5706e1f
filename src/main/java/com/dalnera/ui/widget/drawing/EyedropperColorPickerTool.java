/*
 * Draws the eyedropper button as a white disc with the picked colour inside it. setColor stores a
 * new colour and repaints it. a(e) sets the scale of the whole view from spring.d.a.
 */
package com.dalnera.ui.widget.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

/**
 * The eyedropper button of the drawing tools: a circle of the colour last picked. Its controller
 * spring sizes it: 1 while a pick is going on (enlarged), 0 at rest.
 */
public class EyedropperColorPickerTool extends View implements h {
    public final e controller = v.c().a();
    private int color = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EyedropperColorPickerTool(Context context) {
        super(context);
        this.controller.a(this);
    }

    public EyedropperColorPickerTool(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.controller.a(this);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The white disc fills the shorter side and the colour disc takes 0.8 of its radius, which
        // leaves a white rim a fifth of the radius wide: a 40 by 60 view gets radius 20, an inner
        // radius of 16 and a 4 pixel rim.
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        this.paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, this.paint);
        this.paint.setColor(this.color);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius * 0.8f, this.paint);
    }

    @Override
    public void a(e spring) {
        // The scale is 1 plus half of spring.d.a, so 0 gives the normal size and 1 gives 1.5 times
        // it. setScaleX and setScaleY enlarge only the drawing, not the size the view takes in
        // layout.
        float scale = 1.0f + 0.5f * (float) spring.d.a;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Only a changes the view; b, c and d do nothing.
     */
    @Override
    public void b(e spring) {
    }

    @Override
    public void c(e spring) {
    }

    @Override
    public void d(e spring) {
    }
}
