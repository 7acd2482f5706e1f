package com.dalnera.ui.widget.badgeicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalnera.ui.widget.gradient.GradientHelper;

/**
 * A round badge: a disc filled with a colour gradient and an icon in its middle, the icon taking
 * {@link #setIconSizeFactor its share} of the disc.
 */
public class BadgeIconView extends View {
    /** The colours the disc is filled with; subclasses compare it with their own arrays. */
    protected int[] colorGradient;
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable icon;
    private float iconSizeFactor = 0.5f;
    private int tintColor;
    /** The ring drawn around the disc: its width (0 = none) and paint. */
    private float borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeIconView(Context context) {
        this(context, null);
    }

    public BadgeIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.discPaint.setColor(0xFF3897F0);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(0xFFFFFFFF);
    }

    /** Draws a ring of the given width around the disc; 0 draws none. */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
        this.borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setIconSizeFactor(float factor) {
        this.iconSizeFactor = factor;
        invalidate();
    }

    public void setIconDrawable(int resId) {
        setIconDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public void setIconDrawable(Drawable drawable) {
        this.icon = drawable == null ? null : drawable.mutate();
        applyTint();
        invalidate();
    }

    public void setIconTintColorResource(int colorRes) {
        this.tintColor = colorRes == 0 ? 0 : ContextCompat.getColor(getContext(), colorRes);
        applyTint();
        invalidate();
    }

    public void setBackgroundColorGradient(int[] colors) {
        this.colorGradient = colors;
        updateGradientBounds(getWidth(), getHeight());
        invalidate();
    }

    /** Stretches the gradient over a box of the given size (the view's, once it is laid out). */
    public void updateGradientBounds(int width, int height) {
        if (this.colorGradient == null || this.colorGradient.length == 0) {
            this.discPaint.setShader(null);
        } else if (this.colorGradient.length == 1 || width <= 0 || height <= 0) {
            this.discPaint.setShader(null);
            this.discPaint.setColor(this.colorGradient[0]);
        } else {
            this.discPaint.setShader(GradientHelper.createShader(width, height, this.colorGradient));
        }
    }

    private void applyTint() {
        if (this.icon == null) {
            return;
        }
        if (this.tintColor != 0) {
            this.icon.setColorFilter(this.tintColor, PorterDuff.Mode.SRC_IN);
        } else {
            this.icon.clearColorFilter();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradientBounds(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius - this.borderWidth, this.discPaint);
        if (this.borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius - this.borderWidth / 2, this.borderPaint);
        }
        if (this.icon != null) {
            int half = Math.round(radius * this.iconSizeFactor);
            this.icon.setBounds(Math.round(cx) - half, Math.round(cy) - half, Math.round(cx) + half, Math.round(cy) + half);
            this.icon.draw(canvas);
        }
    }
}
