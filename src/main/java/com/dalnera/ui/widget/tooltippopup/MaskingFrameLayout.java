package com.dalnera.ui.widget.tooltippopup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One layer of a tooltip's bubble. It is filled with the bubble colour or, when a mask bitmap is
 * set, with the part of that (screen-sized once scaled by maskScale) bitmap that lies under it. A
 * layer can carry the arrow that points up or down at the anchor.
 */
public class MaskingFrameLayout extends FrameLayout {
    static final int ARROW_NONE = 0;
    static final int ARROW_UP = 1;
    static final int ARROW_DOWN = 2;

    public Bitmap maskBitmap;
    public float maskScale = 1f;
    int arrow = ARROW_NONE;
    /** The arrow's centre, in this layer's x coordinates. */
    float arrowX;
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] location = new int[2];

    public MaskingFrameLayout(Context context) {
        this(context, null);
    }

    public MaskingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        this.path.reset();
        if (this.arrow == ARROW_UP) {
            this.path.moveTo(this.arrowX - h, h);
            this.path.lineTo(this.arrowX, 0);
            this.path.lineTo(this.arrowX + h, h);
            this.path.close();
        } else if (this.arrow == ARROW_DOWN) {
            this.path.moveTo(this.arrowX - h, 0);
            this.path.lineTo(this.arrowX, h);
            this.path.lineTo(this.arrowX + h, 0);
            this.path.close();
        } else if (getChildCount() > 0) {
            this.path.addRect(0, 0, w, h, Path.Direction.CW);
        } else {
            return;
        }
        if (this.maskBitmap != null) {
            int save = canvas.save();
            canvas.clipPath(this.path);
            getLocationOnScreen(this.location);
            canvas.translate(-this.location[0], -this.location[1]);
            canvas.scale(this.maskScale, this.maskScale);
            canvas.drawBitmap(this.maskBitmap, 0, 0, null);
            canvas.restoreToCount(save);
        } else {
            canvas.drawPath(this.path, this.fillPaint);
        }
    }
}
