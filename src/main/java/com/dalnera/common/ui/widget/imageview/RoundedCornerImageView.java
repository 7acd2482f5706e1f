package com.dalnera.common.ui.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * An image loaded by URL (an {@link IgImageView}) drawn with rounded corners.
 */
public class RoundedCornerImageView extends IgImageView {
    /** The corners' radius in pixels: 4 dp. */
    public float cornerRadius;
    /** How the next image fills the view; null keeps the view's scale type. */
    public ScaleMode scaleMode;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedCornerImageView(Context context) {
        this(context, null);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (this.scaleMode != null) {
            setScaleType(this.scaleMode.scaleType);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
